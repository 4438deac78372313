/*
 * Runs on the main looper, where PushMessageHandler posts it. It records a click on the push
 * message with the SDK's tracker and then shows the message's custom text as a long toast.
 */
package com.weltazo.point.application;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

class PushClickRunnable implements Runnable {

    final PushMessageHandler handler;
    final com.umeng.message.entity.UMessage msg;
    final Context context;

    PushClickRunnable(PushMessageHandler handler, com.umeng.message.entity.UMessage msg, Context context) {
        this.handler = handler;
        this.msg = msg;
        this.context = context;
    }

    @Override
    public void run() {

        UTrack.getInstance(handler.app.getApplicationContext()).trackMsgClick(msg);

        Toast.makeText(context, msg.custom,
                Toast.LENGTH_LONG).show();
    }
}
