/*
 * Receives the outcome of a comment report on the thread that created it. It shows a success or
 * failure tip through Navigator, using the adapter context reached through the listener.
 */
package com.weltazo.point.adapter;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;

class CommentReportHandler extends Handler {
    final CommentReportClickListener listener;

    CommentReportHandler(CommentReportClickListener listener) {
        this.listener = listener;
    }

    public void handleMessage(Message msg) {
        // msg.obj must be a Boolean, the value returned by reportComment and sent by
        // ReportCommentTask; any other object fails the cast, and a null one fails unboxing.
        if ((Boolean) msg.obj) {
            Navigator.showTip(listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.report_success));
        } else {
            Navigator.showTip(listener.adapter.context,
                    listener.adapter.context.getResources().getString(
                            R.string.report_failed));
        }
    }
}
