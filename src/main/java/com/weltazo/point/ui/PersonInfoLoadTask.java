/*
 * Background job that fetches the detail Order for activity.uid and sends it to the handler as
 * what 1. Any exception is caught and sent as what -1 with the exception, which PersonInfoHandler
 * turns into a network tip.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.Order;

class PersonInfoLoadTask implements Runnable {

    final PersonInfoActivity activity;
    final Handler handler;

    PersonInfoLoadTask(PersonInfoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Order result = activity.app.getUserDetail(activity.app, activity.uid);
            msg.what = 1;
            msg.obj = result;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        handler.sendMessage(msg);
    }
}
