package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

/**
 * Posts a comment on the current photo. The comment contributes its text, and the reply Item is
 * passed whole.
 */
class MainPhotoHCommentPostTask implements Runnable {
    final String content;
    final MainPhotoHActivity activity;
    final Item comment;
    final Item reply;

    MainPhotoHCommentPostTask(MainPhotoHActivity activity, Item comment,
                     Item reply, String content) {
        this.activity = activity;
        this.comment = comment;
        this.reply = reply;
        this.content = content;
    }

    @Override
    public void run() {
        // comment must not be null, because its text is read unconditionally.
        try {
            if (activity.app.replyComment(activity.currentPhoto.getId(),
                    comment.getComment(), reply, content,
                    activity.currentPhoto.getAuthorTags()))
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
