package com.weltazo.point.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NMainActivity activity;

    PopupDismissListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDismiss() {
        // Dismissing the popup makes the comment pager visible again.
        this.activity.commentPager.setVisibility(View.VISIBLE);
    }
}
