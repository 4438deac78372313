package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class ItemSubmitTask implements Runnable {

    final NMainActivity activity;
    final Item item;

    ItemSubmitTask(NMainActivity activity,Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // Posts the item's description as a comment on lastReadPhoto. An ApiException is only
        // printed, and nothing is reported back.
        try {
            activity.app.commentPhoto(activity.lastReadPhoto.getName(), item.getDescription());
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

}
