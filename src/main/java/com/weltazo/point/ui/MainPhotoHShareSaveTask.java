package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Reports the share using the current photo's id and author tags. ApiException is only printed, so
 * the local count stays incremented.
 */
class MainPhotoHShareSaveTask implements Runnable {
    final MainPhotoHSharePostListener listener;

    MainPhotoHShareSaveTask(MainPhotoHSharePostListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.activity.app.shareToTag(listener.activity.currentPhoto.getId(), listener.activity.currentPhoto.getAuthorTags());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
