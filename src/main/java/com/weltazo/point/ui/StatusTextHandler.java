/*
 * Shows the unread count sent by ServiceCallTask in messageNumberView; when the text is "0", the
 * view is left unchanged.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

class StatusTextHandler extends Handler {
    final NMainActivity activity;
    StatusTextHandler(NMainActivity activity)
    {
        this.activity =   activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!msg.obj.equals("0")) {
            activity.messageNumberView.setText((String) msg.obj);
        }
    }
}
