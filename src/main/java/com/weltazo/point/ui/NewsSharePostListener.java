/*
 * Handles share results on the news screen. Status 200 raises the news item's share count by one,
 * shows the new count and starts a NewsShareRecordRunnable thread. Any other status switches the
 * tip to the failure text with the status appended. A tip is shown in both cases.
 */
package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class NewsSharePostListener implements SocializeListeners.SnsPostListener {
    final MainNewsActivity activity;

    NewsSharePostListener(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        String message = this.activity.getResources().getString(R.string.share_success);
        if (status != 200) {
            // For example, status 500 gives the failure text followed by " [500]".
            message = this.activity.getResources().getString(R.string.share_failed) + " [" + status + "]";
        } else {
            try {
                // The count is a decimal string in the news item's share amount, so "12" becomes
                // "13". A non-numeric value throws before anything changes.
                String count = String.valueOf(Integer.parseInt(this.activity.news.getShareAmount()) + 1);
                // The model, the share text and the record thread are updated in that order. If
                // parsing fails, none of them run and the success tip is still shown.
                this.activity.news.setShareAmount(count);
                this.activity.shareTextView.setText(count);
                new Thread(new NewsShareRecordRunnable(this)).start();
            } catch (Exception e) {
            }
        }
        Navigator.showTip(this.activity, message);
    }
}
