/*
 * Handles share results on the main screen. Status 200 raises the current photo's share count by
 * one, shows the new count and starts an NMainShareRecordTask thread. Unlike the news listener, it
 * displays no tip.
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final NMainActivity activity;

    SharePostListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        this.activity.getResources().getString(R.string.share_success);
        // Only status 200 counts as success; any other status leaves the share count untouched.
        if (status != 200) {
            String failedMessage = this.activity.getResources().getString(R.string.share_failed) + " [" + status + "]";
        } else {
            try {
                // The share count is kept as a decimal string in the current card's share amount,
                // so "7" becomes "8". A non-numeric value throws before anything changes.
                int count = Integer.parseInt(this.activity.photoList.get(this.activity.photoPager.getCurrentItem()).getShareAmount()) + 1;
                // The photo is looked up again by the pager's current item, so photoList must stay
                // in the pager's order.
                this.activity.photoList.get(this.activity.photoPager.getCurrentItem()).setShareAmount(String.valueOf(count));
                this.activity.shareTextView.setText(String.valueOf(count));
                // The record task runs on its own thread, after the new count is already
                // displayed.
                new Thread(new NMainShareRecordTask(this)).start();
            } catch (Exception e) {
            }
        }
    }
}
