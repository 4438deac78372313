/*
 * Fetches the news item's content from the app and sends it to the given handler. Success sends
 * what 1 with the content, and an ApiException sends what -1 with the exception. TitleHandler acts
 * only on what 1.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class TitleLoadTask implements Runnable {
    final MainNewsActivity activity;
    final Handler handler;

    TitleLoadTask(MainNewsActivity mainNewsActivity, Handler handler) {
        this.activity = mainNewsActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            message.what = 1;
            // What is set to 1 before the call, so a throw from the call overwrites it with -1.
            message.obj = this.activity.app.getPhotoContent(this.activity.news.getId());
        } catch (ApiException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        this.handler.sendMessage(message);
    }
}
