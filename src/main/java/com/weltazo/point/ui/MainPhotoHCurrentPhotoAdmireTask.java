/*
 * Runnable that sends an admire request for the photo shown in the pager, passing false as the
 * last argument.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Calls admirePhoto with the id and author tags of the pager's current photo, read when the task
 * runs. ApiException is only printed.
 */
class MainPhotoHCurrentPhotoAdmireTask implements Runnable {
    final MainPhotoHActivity activity;

    MainPhotoHCurrentPhotoAdmireTask(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // photoList and pager are read on whatever thread runs this, so the current item must
            // still be a valid index into photoList at that moment; an out-of-range index is not
            // caught.
            activity.app.admirePhoto(activity.photoList
                    .get(activity.pager.getCurrentItem()).getId(),
                    activity.photoList.get(activity.pager.getCurrentItem())
                            .getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
