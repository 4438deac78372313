package com.weltazo.point.ui;

import com.weltazo.point.bean.Card;
import com.weltazo.point.logging.ApiException;

class ImageReloadTask implements Runnable {
    final MainActivity activity;

    ImageReloadTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        try {
            // The name and the signature both come from the pager's current card, read at run
            // time. false is passed, as in ImageLoadTask.
            this.activity.api.updatePhoto(((Card) this.activity.photos.get(this.activity.pager.getCurrentItem())).getName(), ((Card) this.activity.photos.get(this.activity.pager.getCurrentItem())).getSignature(), false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
