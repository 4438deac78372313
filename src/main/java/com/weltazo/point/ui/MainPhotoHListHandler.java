/*
 * Takes the comment list from msg.obj on the looper the handler was created on and stores it in
 * the activity's commentCache under the photo's id. The photo is fixed at construction, so each
 * handler caches for exactly one photo.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;

import java.util.List;

    /**
     * Receives the comment list from MainPhotoHListLoadTask and caches it under the photo's id.
     */
    class MainPhotoHListHandler extends Handler {
        final MainPhotoHActivity activity;
        final Card photo;

        MainPhotoHListHandler(MainPhotoHActivity activity, Card photo) {
            this.activity = activity;
            this.photo = photo;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast is unchecked. MainPhotoHListLoadTask always puts a List<Item> in obj, and
            // an empty one when loading fails.
            List<Item> comments = (List<Item>) msg.obj;
            Log.d("comtest", "list");

            // With no cache the list is dropped without error.
            if (activity.commentCache != null) {
                activity.commentCache.put(photo.getId(), comments);
            }
        }
    }
