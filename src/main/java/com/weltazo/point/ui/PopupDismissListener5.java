package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener5 implements PopupWindow.OnDismissListener {
    final AuthorPhotoActivity activity;

    PopupDismissListener5(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the comments pager visible again once the popup closes.
     */
    public void onDismiss() {
        activity.commentsPager.setVisibility(View.VISIBLE);
    }
}
