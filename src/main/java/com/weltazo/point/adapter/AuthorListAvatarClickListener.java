/*
 * Avatar click handler for rows of AuthorListAdapter. It keeps the adapter and the row's Profile
 * from when the row was bound, and on click opens that person's info page using the adapter's
 * context.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.Navigator;

class AuthorListAvatarClickListener implements View.OnClickListener {
    final AuthorListAdapter adapter;
    final Profile author;

    AuthorListAvatarClickListener(AuthorListAdapter adapter, Profile author) {
        this.adapter = adapter;
        this.author = author;
    }

    /**
     * Opens the profile for the bound Profile, keyed by getId.
     */
    public void onClick(View view) {
        Navigator.openPersonInfo(adapter.context, author.getId());
    }
}
