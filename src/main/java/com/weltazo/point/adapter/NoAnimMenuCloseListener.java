/*
 * Closes the popup menu it was built with on a click, and makes no change to the adapter or its
 * comments.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class NoAnimMenuCloseListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final PopupWindow menu;

    NoAnimMenuCloseListener(CommentWithoutAnimAdapter adapter, PopupWindow menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
