/*
 * A background job that AuthorPhotoActivity starts when the collect button is pressed. It reads
 * currentPhoto when it runs, not when it is created.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

class AuthorPhotoCollectRunnable implements Runnable {
    final AuthorPhotoActivity activity;

    AuthorPhotoCollectRunnable(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Wraps the current photo in a new Selection and adds it as a favorite.
     */
    public void run() {
        Selection favorite = new Selection();
        favorite.setCard(this.activity.currentPhoto);
        this.activity.app.addFavorite(favorite);
    }
}
