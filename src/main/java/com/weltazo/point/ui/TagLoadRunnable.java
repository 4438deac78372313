/*
 * Loads the tag list through activity.app.getTags off the UI thread and posts one message: what 1
 * with the list, or what -1 with the ApiException in obj.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.Tag;
import com.weltazo.point.logging.ApiException;

import java.util.List;

class TagLoadRunnable implements Runnable {
    final TagActivity activity;
    final Handler handler;

    TagLoadRunnable(TagActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        Message msg = new Message();
        try {
            List<Tag> tags = activity.app.getTags();
            msg.what = 1;
            msg.obj = tags;
        } catch (ApiException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // The message goes out in both cases, so the handler always hears back after an
        // ApiException.
        this.handler.sendMessage(msg);
    }
}
