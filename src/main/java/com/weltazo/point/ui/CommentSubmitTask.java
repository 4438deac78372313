package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

/**
 * Posts a reply on the activity's current photo, passing the comment's description and the reply
 * item. An ApiException is only printed, so the caller gets no failure signal.
 */
class CommentSubmitTask implements Runnable {
    final CommentListActivity activity;
    final Item comment;
    final Item reply;
    final String text;

    CommentSubmitTask(CommentListActivity activity, Item comment, Item reply, String text) {
        this.activity = activity;
        this.comment = comment;
        this.reply = reply;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            activity.app.replyComment(activity.photo.getName(), comment.getDescription(), reply, text, activity.photo.getSignature());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
