/*
 * When a popup is dismissed, makes the given text view visible again. This undoes the INVISIBLE
 * that the expand listeners set before they open a popup.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class NoAnimPopupRestoreListener implements PopupWindow.OnDismissListener {
    final CommentWithoutAnimAdapter adapter;
    final TextView text;

    NoAnimPopupRestoreListener(CommentWithoutAnimAdapter adapter, TextView text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onDismiss() {
        text.setVisibility(View.VISIBLE);
    }
}
