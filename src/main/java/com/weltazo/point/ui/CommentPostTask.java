package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class CommentPostTask implements Runnable {
    final MainActivity activity;
    final Item item;

    CommentPostTask(MainActivity mainActivity, Item item) {
        this.activity = mainActivity;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            // Posts the item's description as a comment on currentPhoto as read when the thread
            // runs. A failure is only printed.
            this.activity.api.submitComment(this.activity.currentPhoto.getName(), this.item.getDescription());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
