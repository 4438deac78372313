package com.weltazo.point.ui;

import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;

class NMainCurrentPhotoAdmireTask implements Runnable {
    final NMainActivity activity;

    NMainCurrentPhotoAdmireTask(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            // The name and the signature both come from the pager's current card, read at run
            // time. false is passed, as in NMainAdmireTask.
            this.activity.app.admirePhoto(((Card) this.activity.photoList.get(this.activity.photoPager.getCurrentItem())).getId(), ((Card) this.activity.photoList.get(this.activity.photoPager.getCurrentItem())).getAuthorTags(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
