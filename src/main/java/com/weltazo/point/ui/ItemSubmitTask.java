/*
 * Background job that posts an item's comment on the activity's lastReadPhoto, and shows a failure
 * tip unless the server call returns true.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.Navigator;

class ItemSubmitTask implements Runnable {

    final NMainActivity activity;
    final Item item;

    ItemSubmitTask(NMainActivity activity,Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        // Posts the item's text as a comment on lastReadPhoto; a failure is said on the
        // screen.
        try {
            if (activity.app.commentPhoto(activity.lastReadPhoto.getId(), item.getComment()))
                return;
        } catch (ApiException e) {
            e.printStackTrace();
        }
        // Reached after a false result or an ApiException; the tip is posted to the UI thread
        // because this code runs on a worker.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Navigator.showTip(activity, "评论失败");
            }
        });

    }

}
