package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

/**
 * Posts a reply on the activity's current photo, passing the comment's text and the reply
 * item. When the post fails, the activity takes the comment back.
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
            if (activity.app.replyComment(activity.photo.getId(), comment.getComment(), reply, text, activity.photo.getAuthorTags()))
                return;
        } catch (ApiException e) {
            e.printStackTrace();
        }
        // A comment that the server did not take is taken back on the screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.unpostComment(comment);
            }
        });
    }
}
