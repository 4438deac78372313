package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

// 回复评论
class ReplyRunnable implements Runnable {
    final AuthorPhotoActivity activity;
    final Item comment;

    ReplyRunnable(AuthorPhotoActivity activity, Item comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * Posts the given item's text as a comment on the current photo. An ApiException is
     * only logged.
     */
    public void run() {
        try {
            if (activity.app.commentPhoto(activity.currentPhoto.getId(),
                    comment.getComment()))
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
