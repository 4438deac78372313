/*
 * Shows loaded article text: a message with what 1 carries a string, which TextCodec decodes into
 * the article view. Messages with any other what are ignored.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.util.TextCodec;

class TitleHandler extends Handler {
    final MainNewsActivity activity;

    TitleHandler(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.activity.articleView.setText(TextCodec.decode((String) message.obj));
        }
    }
}
