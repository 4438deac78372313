/*
 * Dismisses the given popup menu when its cancel control is tapped. The adapter is held, but the
 * click changes nothing else.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class NoAnimMenuCancelListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final PopupWindow menu;

    NoAnimMenuCancelListener(CommentWithoutAnimAdapter adapter,
                             PopupWindow menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
