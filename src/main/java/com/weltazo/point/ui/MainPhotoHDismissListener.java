/*
 * When a popup is dismissed, this makes the activity's commentPager visible again and hides the
 * view with id textView, undoing what was changed while the popup showed.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.R;

class MainPhotoHDismissListener implements PopupWindow.OnDismissListener {
    final MainPhotoHActivity activity;

    MainPhotoHDismissListener(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.commentPager.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.textView).setVisibility(View.GONE);
    }
}
