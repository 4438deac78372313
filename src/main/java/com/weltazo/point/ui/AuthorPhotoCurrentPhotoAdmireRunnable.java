/*
 * A background job started by AuthorPhotoActivity.admirePhoto, the swipe-up path, after
 * markAdmired has counted the like locally. It looks up the photo when it runs rather than taking
 * it as a constructor argument.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class AuthorPhotoCurrentPhotoAdmireRunnable implements Runnable {
    final AuthorPhotoActivity activity;

    AuthorPhotoCurrentPhotoAdmireRunnable(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Admires the photo at the pager's current position using its name and signature. An
     * ApiException is only logged.
     */
    public void run() {
        try {
            this.activity.app.admirePhoto(
                    this.activity.photos.get(
                            this.activity.photoPager.getCurrentItem()).getId(),
                    this.activity.photos.get(
                            this.activity.photoPager.getCurrentItem()).getAuthorTags(),
                    false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
