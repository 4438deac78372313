/*
 * Closes the given popup on click, which also runs any dismiss listener registered on it.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final PopupWindow popup;

    PopupDismissClickListener(CommentAdapter adapter, PopupWindow popup) {
        this.adapter = adapter;
        this.popup = popup;
    }

    public void onClick(View view) {
        popup.dismiss();
    }
}
