/*
 * Sends an admire for a given photo id from a worker thread, taking the author tags from the main
 * activity's current pager card. Nothing is reported back to the screen.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NMainAdmireTask implements Runnable {
    final NMainActivity activity;
    /**
     * Fixed at construction, unlike the tags.
     */
    final String photoId;

    NMainAdmireTask(NMainActivity mainActivity, String photoId) {
        this.activity = mainActivity;
        this.photoId = photoId;
    }

    @Override
    public void run() {
        try {
            // Uses the stored id but the author tags of whichever card the pager shows when the
            // thread runs.
            this.activity.app.admirePhoto(this.photoId, this.activity.photoList.get(this.activity.photoPager.getCurrentItem()).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
