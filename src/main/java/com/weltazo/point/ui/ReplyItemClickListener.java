package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;
import com.weltazo.point.lib.internal.PLA_AdapterView;

class ReplyItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final MainNewsActivity activity;

    ReplyItemClickListener(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 and 1 are the list's refresh header and the article header, so comments start at
        // position 2. Position 5 maps to comments index 3, and that item's user name fills the hint.
        if (position > 1) {
            this.activity.replyTarget = this.activity.comments.get(position - 2);
            this.activity.commentEditText.setHint("回复：" + this.activity.replyTarget.getUserName());
        }
    }
}
