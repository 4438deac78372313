/*
 * Runnable that sends an admire request for a photo id fixed when the task is built, with false as
 * the last argument.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Calls admirePhoto with the given photo id and the author tags of the item that is current when the
 * task runs. Failures are only printed.
 */
class MainPhotoHPhotoAdmireTask implements Runnable {

    final MainPhotoHActivity activity;
    final String photoId;

    /**
     * The id is stored as given; a null id is passed on to admirePhoto unchanged.
     */
    MainPhotoHPhotoAdmireTask(MainPhotoHActivity activity, String photoId) {
        this.activity = activity;
        this.photoId = photoId;

    }

    @Override
    public void run() {
        try {
            // photoList.get must get a valid pager index; an IndexOutOfBoundsException is not
            // caught by this handler.
            activity.app.admirePhoto(photoId, activity.photoList.get(activity.pager.getCurrentItem()).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
