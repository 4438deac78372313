/*
 * Wraps the news activity's current news item in a new Selection as its card and adds it to the
 * app's favorites.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection;

class NewsFavoriteTask implements Runnable {
    final MainNewsActivity activity;

    NewsFavoriteTask(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void run() {
        Selection selection = new Selection();
        selection.setCard(this.activity.news);
        this.activity.app.addFavorite(selection);
    }
}
