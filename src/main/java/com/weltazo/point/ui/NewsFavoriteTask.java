package com.weltazo.point.ui;

import com.weltazo.point.bean.Selection2;

class NewsFavoriteTask implements Runnable {
    final MainNewsActivity activity;

    NewsFavoriteTask(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void run() {
        // Adds to the selections the news item held when the task runs.
        Selection2 selection = new Selection2();
        selection.setCard(this.activity.news);
        this.activity.app.addFavorite(selection);
    }
}
