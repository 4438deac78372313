/*
 * A tap on a comment row makes that comment the reply target and puts its user name into the
 * comment box hint.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.Item;
import com.weltazo.point.lib.internal.PLA_AdapterView;

class CommentItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final CommentListActivity activity;

    CommentItemClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view,
                  int position, long id) {
        // Row positions are one ahead of list indices: a tap at position 3 reads comments index 2.
        Item comment = activity.comments.get(position - 1);
        activity.replyTo = comment;
        // The hint shows the reply target's user name.
        activity.commentEdit.setHint("\u56de\u590d\uff1a" + activity.replyTo.getUserName());
    }
}
