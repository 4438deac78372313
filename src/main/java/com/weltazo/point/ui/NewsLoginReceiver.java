package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltazo.point.util.Navigator;

class NewsLoginReceiver extends BroadcastReceiver {
    final MainNewsActivity activity;

    NewsLoginReceiver(MainNewsActivity mainNewsActivity) {
        this.activity = mainNewsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The header image reloads only for save_login_info while logged in. The image URL is
            // the user's picture URL.
            if (intent.getAction().equals("save_login_info") && this.activity.app.isLoggedIn()) {
                Navigator.loadImage(this.activity.headImageView, this.activity.app.getLoginUser().getPicUrl());
            }
        } catch (Exception e) {
        }
    }
}
