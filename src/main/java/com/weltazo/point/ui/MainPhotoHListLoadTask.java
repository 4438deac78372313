/*
 * Fetches one photo's comments off the UI thread and posts the result as a Message to the Handler
 * given at construction, which then handles the list on its own thread.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

import java.util.ArrayList;

class MainPhotoHListLoadTask implements Runnable {
    final MainPhotoHActivity activity;
    final Card photo;
    final Handler handler;

    MainPhotoHListLoadTask(MainPhotoHActivity activity, Card photo, Handler handler) {
        this.activity = activity;
        this.photo = photo;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // Only page 1 is requested, so at most the first page of comments is delivered.
            msg.obj = activity.app.getPhotoComments(photo.getId(), 1);
        } catch (ApiException e) {
            e.printStackTrace();
            // On ApiException an empty list is sent instead, so the handler still receives a
            // message holding a list.
            msg.obj = new ArrayList<Item>();
        }
        handler.sendMessage(msg);
    }
}
