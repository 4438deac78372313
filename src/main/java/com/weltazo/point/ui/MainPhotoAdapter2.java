package com.weltazo.point.ui;

import android.content.Context;

import com.weltazo.point.adapter.PhotoAdapter;

import java.util.List;

/**
 * PhotoAdapter that rebinds the look and admire state of MainPhotoHActivity's current photo after
 * every data change.
 */
class MainPhotoAdapter2 extends PhotoAdapter {
    final MainPhotoHActivity activity;

    MainPhotoAdapter2(MainPhotoHActivity a, List list, Context context) {
        super(list, context);
        activity = a;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Nothing is rebound until a current photo is set.
        if (activity.currentPhoto != null) {
            activity.bindPhotoLook(activity.currentPhoto);
            activity.updateActionButtons(activity.currentPhoto);
        }
    }
}
