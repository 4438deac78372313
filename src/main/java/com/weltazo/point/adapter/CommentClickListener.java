/*
 * Click listener bound to one comment row: on a tap it makes the given text view invisible, which
 * keeps its layout space, and then asks the adapter to show the right-hand popup for that comment.
 * It passes along the row's container, head image and the hidden view.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.bean.Item;

/**
 * Hides the given text view and lets the adapter show the popup for the
 * clicked comment.
 */
class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final TextView hiddenView;
    final RelativeLayout container;
    final ImageView headView;
    final Item comment;

    CommentClickListener(CommentAdapter adapter, TextView hiddenView, RelativeLayout container, ImageView headView, Item comment) {
        this.adapter = adapter;
        this.hiddenView = hiddenView;
        this.container = container;
        this.headView = headView;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        hiddenView.setVisibility(View.INVISIBLE);
        adapter.showRightPopup(container, headView, hiddenView, comment);
    }
}
