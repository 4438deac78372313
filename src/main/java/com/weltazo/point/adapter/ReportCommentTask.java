/*
 * CommentReportClickListener passes this task to the confirm dialog. It calls reportComment with
 * the comment id and sends the result as msg.obj to CommentReportHandler; on an ApiException the
 * exception is printed and nothing reaches the handler.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class ReportCommentTask implements Runnable {
    final CommentReportClickListener listener;
    final Handler handler;

    ReportCommentTask(CommentReportClickListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Message msg = new Message();
            msg.obj = listener.adapter.app
                    .reportComment(listener.comment.getId());
            handler.sendMessage(msg);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
