/*
 * Click listener bound to one comment item; a click hands that item to the main activity's
 * replyToComment.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;

class ReplyClickListener implements View.OnClickListener {
    final NMainActivity activity;
    final Item item;

    ReplyClickListener(NMainActivity mainActivity, Item item) {
        this.activity = mainActivity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.activity.replyToComment(this.item);
    }
}
