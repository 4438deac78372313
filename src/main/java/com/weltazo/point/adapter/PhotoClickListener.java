package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.Navigator;

class PhotoClickListener implements View.OnClickListener {
    final AuthorListAdapter adapter;
    final Profile photo;

    PhotoClickListener(AuthorListAdapter adapter, Profile photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    /**
     * Opens the profile for the bound Profile, keyed by getName.
     */
    public void onClick(View view) {
        Navigator.openPersonInfo(adapter.context, photo.getName());
    }
}
