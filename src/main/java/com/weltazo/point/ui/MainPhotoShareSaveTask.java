package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Reports the share by the current photo's id. ApiException is only printed, so the local count
 * stays incremented.
 */
class MainPhotoShareSaveTask implements Runnable {
	final MainPhotoSharePostListener listener ;
	
     MainPhotoShareSaveTask(MainPhotoSharePostListener listener) {
       this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.activity.app.sharePhoto(listener.activity.currentPhoto.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
