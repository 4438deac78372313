/*
 * Adapter over the activity's photo list that also rebinds the current photo's look and action
 * buttons after each data change.
 */
package com.weltazo.point.ui;

import android.content.Context;

import com.weltazo.point.adapter.PhotoAdapter;

import java.util.List;

/**
 * PhotoAdapter that rebinds the look and admire state of MainPhotoHActivity's current photo after
 * every data change.
 */
class MainPhotoHPhotoAdapter extends PhotoAdapter {
    final MainPhotoHActivity activity;

    MainPhotoHPhotoAdapter(MainPhotoHActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first. The rebinding below reads currentPhoto, not the list, so a
        // photo just removed from the list is still rebound while currentPhoto points to it.
        super.notifyDataSetChanged();
        // Nothing is rebound until a current photo is set.
        if (activity.currentPhoto != null) {
            activity.bindPhotoLook(activity.currentPhoto);
            activity.updateActionButtons(activity.currentPhoto);
        }
    }
}
