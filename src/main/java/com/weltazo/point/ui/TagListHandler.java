/*
 * Receives the tag list from TagLoadRunnable and shows it in the activity's tag list.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.Tag;

import java.util.List;

class TagListHandler extends Handler {
    final TagActivity activity;

    TagListHandler(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what -1 carries the ApiException instead of a list.
        if (msg.what != 1)
            return;
        List<Tag> tags = (List<Tag>) msg.obj;

        // Tags are appended to whatever tagList already holds, and then the adapter is told to
        // redraw.
        activity.tagList.addAll(tags);
        activity.tagAdapter.notifyDataSetChanged();
    }
}
