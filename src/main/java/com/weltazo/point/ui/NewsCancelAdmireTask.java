/*
 * Runs on a worker thread and reads activity.news when it runs, so it targets whichever item is
 * shown then. Errors are printed only.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NewsCancelAdmireTask implements Runnable {
    final MainNewsActivity activity;

    NewsCancelAdmireTask(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void run() {
        try {
            // Same call as NewsAdmireTask, but for the current news item and with true instead of
            // false.
            this.activity.app.admirePhoto(this.activity.news.getId(), this.activity.news.getAuthorTags(), true);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
