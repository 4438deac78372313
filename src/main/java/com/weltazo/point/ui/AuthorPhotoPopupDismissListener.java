/*
 * Popup dismiss listener for one AuthorPhotoActivity: however the popup closes, that activity's
 * comments pager is shown again.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class AuthorPhotoPopupDismissListener implements PopupWindow.OnDismissListener {
    final AuthorPhotoActivity activity;

    AuthorPhotoPopupDismissListener(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the comments pager visible again once the popup closes.
     */
    public void onDismiss() {
        activity.commentsPager.setVisibility(View.VISIBLE);
    }
}
