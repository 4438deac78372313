/*
 * On a tap, hides the given text view with INVISIBLE, keeping its space in the layout. It then
 * asks the adapter to show its left popup for this comment, anchored on the given layout; unlike
 * the right-side listener, no icon is passed.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltazo.point.bean.Item;

class NoAnimExpandListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final TextView text;
    final LinearLayout layout;
    final Item comment;

    NoAnimExpandListener(CommentWithoutAnimAdapter adapter, TextView text,
                         LinearLayout layout, Item comment) {
        this.adapter = adapter;
        this.text = text;
        this.layout = layout;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        text.setVisibility(View.INVISIBLE);
        adapter.showLeftPopup(layout, text, comment);
    }
}
