package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Order;
import com.weltazo.point.util.Navigator;

class AvatarClickListener implements View.OnClickListener {
    final AuthorAdapter adapter;
    final Order author;

    AvatarClickListener(AuthorAdapter adapter, Order author) {
        this.adapter = adapter;
        this.author = author;
    }

    /**
     * Opens the profile of the author captured at bind time, keyed by getId.
     */
    public void onClick(View view) {
        Navigator.openPersonInfo(adapter.context, author.getId());
    }
}
