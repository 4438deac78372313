package com.weltazo.point.ui;

import com.weltazo.point.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share-result callback for MainPhotoHActivity. On status 200 it increments the current photo's
 * share count and reports the share in the background.
 */
class MainPhotoSharePostListener implements SocializeListeners.SnsPostListener {
    final MainPhotoHActivity activity;

    MainPhotoSharePostListener(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        String shareStatus = activity.getResources().getString(R.string.share_success);
        // Any status other than 200 is treated as a failure and leaves the count unchanged.
        if (status != 200) {
            shareStatus = activity.getResources().getString(R.string.share_failed) + " [" + status + "]";
        } else {
            {
                try {
                    // The share count is kept as a decimal string in the share amount, so "4"
                    // becomes "5". A non-numeric value throws, and the increment is skipped.
                    int shared = Integer.parseInt(activity.photoList.get(activity.pager.getCurrentItem()).getShareAmount());
                    int sharedCount = shared + 1;
                    activity.photoList.get(activity.pager.getCurrentItem()).setShareAmount(String.valueOf(sharedCount));
                    // A separate thread keeps the reporting call off the callback thread.
                    Thread thread = new Thread(new MainPhotoShareSaveTask(this));
                    thread.start();
                } catch (Exception e) {
                }
            }
        }
    }
}
