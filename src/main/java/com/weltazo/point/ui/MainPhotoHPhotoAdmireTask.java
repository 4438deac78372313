package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

/**
 * Calls admirePhoto with the given text and the signature of the item that is current when the
 * task runs. Failures are only printed.
 */
class MainPhotoHPhotoAdmireTask implements Runnable {

    final MainPhotoHActivity activity;
    final String text;

    MainPhotoHPhotoAdmireTask(MainPhotoHActivity a, String text) {
        activity = a;
        this.text = text;

    }

    @Override
    public void run() {
        try {
            activity.app.admirePhoto(text, activity.photoList.get(activity.pager.getCurrentItem()).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
