package com.weltazo.point.ui;

import com.weltazo.point.logging.ApiException;

class NewsAdmireTask implements Runnable {
    final MainNewsActivity activity;
    final String name;
    final String signature;

    /**
     * Name and signature are fixed at construction, unlike the main-screen tasks, which read the
     * current card when they run.
     */
    NewsAdmireTask(MainNewsActivity mainNewsActivity, String name, String signature) {
        this.activity = mainNewsActivity;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public void run() {
        try {
            this.activity.app.admirePhoto(this.name, this.signature, false);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
