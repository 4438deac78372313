/*
 * Reports the controller's comment through its adapter's app and posts the returned result in a
 * Message to the handler, so the handler's thread can show the outcome. When reportComment throws
 * an ApiException, the exception is printed and no message is sent.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class ReportCommentRunnable implements Runnable {
    final ReportLongClickListener controller;
    final Handler handler;

    ReportCommentRunnable(ReportLongClickListener controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();
            msg.obj = controller.adapter.app
                    .reportComment(controller.comment.getId());
            handler.sendMessage(msg);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
