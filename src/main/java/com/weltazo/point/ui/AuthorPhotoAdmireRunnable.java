/*
 * Sends one admire request off the main thread. AuthorPhotoActivity's like button starts it after
 * markAdmired has already raised the local count and saved the id.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class AuthorPhotoAdmireRunnable implements Runnable {
    final AuthorPhotoActivity activity;
    final String photoId;

    AuthorPhotoAdmireRunnable(AuthorPhotoActivity activity, String photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    /**
     * The id comes from the constructor but the signature from the photo at the pager's current
     * position. Both must describe the same photo. Failures are only logged.
     */
    public void run() {
        try {
            activity.app.admirePhoto(
                    this.photoId,
                    activity.photos.get(activity.photoPager
                            .getCurrentItem()).getAuthorTags(), false);
        } catch (ApiException e) {
            // A failure here leaves the raised count on screen and the id stored as admired.
            e.printStackTrace();
        }
    }
}
