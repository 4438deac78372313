/*
 * Admires the main screen's current photo from a worker thread. Unlike NMainAdmireTask it takes no
 * id, so it requires photoList to hold an entry at the pager's current index when it runs.
 */
package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NMainCurrentPhotoAdmireTask implements Runnable {
    final NMainActivity activity;

    NMainCurrentPhotoAdmireTask(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            // The id and the author tags both come from the pager's current card, read at run
            // time. false is passed, as in NMainAdmireTask.
            this.activity.app.admirePhoto(this.activity.photoList.get(this.activity.photoPager.getCurrentItem()).getId(), this.activity.photoList.get(this.activity.photoPager.getCurrentItem()).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
