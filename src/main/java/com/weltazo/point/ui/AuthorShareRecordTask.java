/*
 * Runnable that reports a share of the current photo of AuthorShareListener's activity to the app,
 * calling it directly on whichever thread runs it.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class AuthorShareRecordTask implements Runnable {

    final AuthorShareListener parent;

    AuthorShareRecordTask(AuthorShareListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // An ApiException is printed and dropped. No result or message goes back.
        try {
            // The photo is read when the task runs, not when it is built, so a photo changed in
            // between is the one recorded.
            parent.activity.app.sharePhoto(parent.activity.currentPhoto.getId());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

}
