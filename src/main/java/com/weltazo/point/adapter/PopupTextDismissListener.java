/*
 * Sets the text view back to VISIBLE whenever the popup it is attached to is dismissed, by any
 * path.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class PopupTextDismissListener implements PopupWindow.OnDismissListener {
    final CommentAdapter adapter;
    final TextView textView;

    PopupTextDismissListener(CommentAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    public void onDismiss() {
        textView.setVisibility(View.VISIBLE);
    }
}
