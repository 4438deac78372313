package com.weltazo.point.ui;

import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;

class ImageLoadTask implements Runnable {
    final MainActivity activity;
    final String name;

    ImageLoadTask(MainActivity mainActivity, String name) {
        this.activity = mainActivity;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            // Uses the stored name but the signature of whichever card the pager shows when the
            // thread runs.
            this.activity.api.updatePhoto(this.name, ((Card) this.activity.photos.get(this.activity.pager.getCurrentItem())).getSignature(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
