/*
 * A Runnable that, when run, shows a TipPopup hint telling the user to swipe left for the next
 * picture.
 */
package com.weltazo.point.ui;

import com.weltazo.point.widget.TipPopup;

class MainPhotoHSwipeHintTask implements Runnable {
    final MainPhotoHActivity activity;

    MainPhotoHSwipeHintTask(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TipPopup.create(activity, "左划看下一张图片").show();
    }
}
