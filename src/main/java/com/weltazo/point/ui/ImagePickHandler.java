/*
 * Opens PostPicActivity with the image path from a what-1 message, the kind ImageProcessThread
 * sends; messages with another what or a null obj are ignored.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ImagePickHandler extends Handler {
    final BaseActivity activity;

    ImagePickHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj != null) {
            Intent i = new Intent(activity, PostPicActivity.class);
            i.putExtra("image_path", (String) msg.obj);
            activity.startActivity(i);
        }
    }
}
