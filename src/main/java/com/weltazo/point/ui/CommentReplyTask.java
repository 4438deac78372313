package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class CommentReplyTask implements Runnable {
    final MainNewsActivity activity;
    final Item comment;
    final Item target;
    final String content;

    CommentReplyTask(MainNewsActivity mainNewsActivity, Item comment, Item target, String content) {
        this.activity = mainNewsActivity;
        this.comment = comment;
        this.target = target;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // The reply combines the news id and author tags, read at run time, with the comment's
            // text, the target and the content fixed at construction.
            if (this.activity.app.replyComment(this.activity.news.getId(), this.comment.getComment(), this.target, this.content, this.activity.news.getAuthorTags()))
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
