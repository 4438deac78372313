/*
 * Sends an admire for a news photo from a worker thread and reports nothing back to the screen.
 * NewsCancelAdmireTask makes the same API call with true, for the current news item.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NewsAdmireTask implements Runnable {
    final MainNewsActivity activity;
    final String photoId;
    final String authorTags;

    /**
     * The photo id and author tags are fixed at construction, unlike the main-screen tasks, which read the
     * current card when they run.
     */
    NewsAdmireTask(MainNewsActivity mainNewsActivity, String photoId, String authorTags) {
        this.activity = mainNewsActivity;
        this.photoId = photoId;
        this.authorTags = authorTags;
    }

    @Override
    public void run() {
        try {
            this.activity.app.admirePhoto(this.photoId, this.authorTags, false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
