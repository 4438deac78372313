package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

/**
 * Posts a comment on the current photo. The parent reply contributes its description, and the
 * reply Item is passed whole.
 */
class MainPhotoHCommentPostTask implements Runnable {
    final String content;
    final MainPhotoHActivity activity;
    final Item parentReply;
    final Item reply;

    MainPhotoHCommentPostTask(MainPhotoHActivity a, Item parentReply,
                     Item reply, String content) {
        activity = a;
        this.parentReply = parentReply;
        this.reply = reply;
        this.content = content;
    }

    @Override
    public void run() {
        // parentReply must not be null, because its description is read unconditionally.
        try {
            if (activity.app.replyComment(activity.currentPhoto.getId(),
                    parentReply.getComment(), reply, content,
                    activity.currentPhoto.getAuthorTags()))
                return;
        } catch (ApiException e) {
            e.printStackTrace();
        }
        // A comment that the server did not take is taken back on the screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.unpostComment(parentReply);
            }
        });
    }
}
