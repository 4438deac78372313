package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class UploadTask implements Runnable {

    final AuthorShareListener parent;

    UploadTask(AuthorShareListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // An ApiException is printed and dropped. No result or message goes back.
        try {
            parent.activity.app.sharePhoto(parent.activity.currentPhoto.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

}
