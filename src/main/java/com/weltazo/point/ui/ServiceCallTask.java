/*
 * Background job that fetches the unread message count as text and sends it to the handler as
 * msg.obj. If an ApiException is thrown, the text stays "0", which StatusTextHandler skips.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class ServiceCallTask implements Runnable {

    final  Handler handler;
    final  NMainActivity  activity;

    ServiceCallTask(NMainActivity activity,Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String text = "0";
        try {
            text = activity.app.getUnreadMessageCount(activity.app);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.obj = text;
        handler.sendMessage(msg);
    }
}
