/*
 * Hides the reply text, then asks the adapter to show its left popup for this comment, anchored on
 * the given layout.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltazo.point.bean.Item;

 class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final TextView replyView;
    final LinearLayout layout;
    final Item comment;

    CommentReplyClickListener(CommentAdapter adapter, TextView replyView, LinearLayout layout,
            Item comment) {
        this.adapter = adapter;
        this.replyView = replyView;
        this.layout = layout;
        this.comment = comment;
    }

    public void onClick(View view) {
        // INVISIBLE rather than GONE keeps the view's space, so the row does not reflow while the
        // popup is open.
        replyView.setVisibility(View.INVISIBLE);
        adapter.showLeftPopup(layout, replyView, comment);
    }
}
