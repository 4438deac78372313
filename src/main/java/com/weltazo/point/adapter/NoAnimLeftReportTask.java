/*
 * Report job that NoAnimLeftReportListener builds and passes to the confirm dialog. Through the
 * adapter's application it calls reportComment with the comment's getId. It stores the returned
 * value in the Message's obj, which NoAnimLeftReportHandler unboxes as a Boolean.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

/**
 * Calls reportComment with the comment's title and posts the result to the handler as msg.obj.
 */
class NoAnimLeftReportTask implements Runnable {
    final NoAnimLeftReportListener listener;
    final Handler handler;

    NoAnimLeftReportTask(NoAnimLeftReportListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();
            msg.obj = listener.adapter.application
                    .reportComment(listener.comment.getId());
            // Reached only if reportComment returns. On ApiException nothing is posted, so no
            // outcome is shown.
            handler.sendMessage(msg);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
