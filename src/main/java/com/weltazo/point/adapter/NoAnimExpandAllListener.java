/*
 * On a tap, hides the given text view and asks the adapter to show its right popup for this
 * comment, anchored on the layout, with the icon and text passed along. INVISIBLE keeps the text's
 * space in the layout while the popup is up, and NoAnimPopupRestoreListener makes the text visible
 * again when a popup it is attached to is dismissed.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.bean.Item;

class NoAnimExpandAllListener implements View.OnClickListener {
    final CommentWithoutAnimAdapter adapter;
    final TextView text;
    final RelativeLayout layout;
    final ImageView icon;
    final Item comment;

    NoAnimExpandAllListener(CommentWithoutAnimAdapter adapter, TextView text,
                            RelativeLayout layout, ImageView icon, Item comment) {
        this.adapter = adapter;
        this.text = text;
        this.layout = layout;
        this.icon = icon;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        text.setVisibility(View.INVISIBLE);
        adapter.showRightPopup(layout, icon, text, comment);
    }
}
