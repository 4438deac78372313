package com.weltazo.point.fragment;

import android.content.Intent;
import android.view.View;

import com.weltazo.point.ui.PicDetailActivity;

class PicDetailClickListener implements View.OnClickListener {
    final PhotoDetailFragment fragment;

    PicDetailClickListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the same image url that onCreateView shows as "picurl", plus the whole Card as
        // "mPhoto". The activity is started from the fragment's activity.
        Intent intent = new Intent(fragment.context, PicDetailActivity.class);
        intent.putExtra("picurl", fragment.photo.getBigPicUrl());
        intent.putExtra("mPhoto", fragment.photo);
        fragment.getActivity().startActivity(intent);
    }
}
