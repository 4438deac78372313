/*
 * Dismisses its popup menu on any click of the view it is set on. It changes no comment data and
 * no adapter state.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class NoAnimMenuDismissListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final PopupWindow menu;

    NoAnimMenuDismissListener(CommentWithoutAnimAdapter adapter,
                              PopupWindow menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
