/*
 * Background job that reports an admire of one photo id to the server through the fragment's app,
 * together with the photo's author tags; an ApiException is only printed.
 */
package com.weltazo.point.fragment;

import com.weltazo.point.logging.ApiException;

class AdmireAddRunnable implements Runnable {
    final PhotoDetailFragment fragment;
    final String photoId;
    AdmireAddRunnable(PhotoDetailFragment fragment, String photoId) {
        this.fragment = fragment;
        this.photoId = photoId;
    }

    @Override
    public void run() {
        try {
            fragment.app.admirePhoto(photoId, fragment.photo.getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
