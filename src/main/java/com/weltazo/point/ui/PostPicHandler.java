/*
 * Receives the thumbnail path sent by ImagePickResultThread and opens PostPicActivity with it as
 * image_path, started for result with request code 300; a message with another what or a null path
 * is ignored.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 弹出编辑页面Handler
 */
class PostPicHandler extends Handler {

    final NMainActivity activity;
    PostPicHandler(NMainActivity activity)
    {
        this.activity =   activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            if (msg.obj != null) {
                Intent intent = new Intent(activity, PostPicActivity.class);
                intent.putExtra("image_path", (String) msg.obj);
                activity.startActivityForResult(intent, 300);
            }
        }
    }
}
