/*
 * Dismisses the given comment popup menu on a click and takes no other action on the adapter or
 * its data.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class CommentMenuDismissListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PopupWindow menu;

    CommentMenuDismissListener(CommentAdapter adapter, PopupWindow menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
