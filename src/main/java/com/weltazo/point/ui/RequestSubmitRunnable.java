package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection2;

class RequestSubmitRunnable implements Runnable {
    final AuthorPhotoActivity activity;

    RequestSubmitRunnable(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps the current photo in a new Selection2 and adds it as a favorite.
     */
    public void run() {
        Selection2 favorite = new Selection2();
        favorite.setCard(this.activity.currentPhoto);
        this.activity.app.addFavorite(favorite);
    }
}
