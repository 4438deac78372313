/*
 * Closes the login activity when a broadcast with the action save_login_info arrives; broadcasts
 * with any other action are ignored.
 */
package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginFinishReceiver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("save_login_info")) {
            this.activity.finish();
        }
    }
}
