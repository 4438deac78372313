/*
 * Listens for broadcasts on the comment list screen. When the action is save_login_info and a user
 * is logged in, it loads that user's picture URL into the activity's avatar view.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltazo.point.util.Navigator;

class SaveLoginReceiver extends BroadcastReceiver {
    final CommentListActivity activity;
    
    SaveLoginReceiver(final CommentListActivity commentListActivity) {
        this.activity = commentListActivity;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        // Any exception is swallowed, such as a null action making equals throw. The avatar then
        // simply stays as it was.
        try {
            // The action is checked first, so isLoggedIn is queried only for save_login_info.
            if (intent.getAction().equals("save_login_info") && this.activity.app.isLoggedIn()) {
                Navigator.loadImage(this.activity.avatarView, this.activity.app.getLoginUser().getPicUrl());
            }
        }
        catch (Exception ex) {}
    }

}
