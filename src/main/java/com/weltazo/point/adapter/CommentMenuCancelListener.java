/*
 * Closes the comment popup menu when its cancel control is tapped, without touching the adapter or
 * its comments.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class CommentMenuCancelListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PopupWindow menu;

    CommentMenuCancelListener(CommentAdapter adapter, PopupWindow menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
