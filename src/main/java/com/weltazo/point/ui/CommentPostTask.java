package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class CommentPostTask implements Runnable {
    final NMainActivity activity;
    final Item item;

    CommentPostTask(NMainActivity mainActivity, Item item) {
        this.activity = mainActivity;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            // Posts the item's text as a comment on lastReadPhoto as read when the thread
            // runs. A failure is only printed.
            this.activity.app.commentPhoto(this.activity.lastReadPhoto.getId(), this.item.getComment());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
