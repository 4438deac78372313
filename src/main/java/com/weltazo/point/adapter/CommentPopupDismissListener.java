/*
 * Sets the anchor view back to VISIBLE whenever the popup it is registered on is dismissed,
 * however that happens.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class CommentPopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentAdapter adapter;
    final View anchor;

    CommentPopupDismissListener(CommentAdapter adapter, View anchor) {
        this.adapter = adapter;
        this.anchor = anchor;
    }

    public void onDismiss() {
        anchor.setVisibility(View.VISIBLE);
    }
}
