/*
 * Makes the anchor that showCommentPopup hid visible again once the first-comment popup closes;
 * the fragment reference is kept but not read here.
 */
package com.weltazo.point.fragment;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PhotoDetailFragment fragment;
    final View anchor;
    PopupDismissListener(PhotoDetailFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        anchor.setVisibility(View.VISIBLE);
    }
}
