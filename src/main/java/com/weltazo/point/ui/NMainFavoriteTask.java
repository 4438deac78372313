/*
 * Favorites the main activity's lastReadPhoto through app.addFavorite, wrapped in a fresh
 * Selection.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

/**
 * Adds to the selections the photo that is current when the task runs, not when it is built.
 */
class NMainFavoriteTask implements Runnable {
    final NMainActivity activity;

    NMainFavoriteTask(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Selection selection = new Selection();
        // A null lastReadPhoto is passed on as it is.
        selection.setCard(this.activity.lastReadPhoto);
        this.activity.app.addFavorite(selection);
    }
}
