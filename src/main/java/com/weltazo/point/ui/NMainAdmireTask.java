package com.weltazo.point.ui;

import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;

class NMainAdmireTask implements Runnable {
    final NMainActivity activity;
    final String name;

    NMainAdmireTask(NMainActivity mainActivity, String name) {
        this.activity = mainActivity;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            // Uses the stored name but the signature of whichever card the pager shows when the
            // thread runs.
            this.activity.app.admirePhoto(this.name, ((Card) this.activity.photoList.get(this.activity.photoPager.getCurrentItem())).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
