/*
 * Reacts to two message codes from the application: 1 opens the login screen, and 2 logs and
 * broadcasts the save_login_info action. Any other code is ignored.
 */
package com.weltazo.point.application;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.weltazo.point.ui.LoginActivity;

class LoginMessageHandler extends Handler {

    final PointApplication app;

    LoginMessageHandler(PointApplication app) {
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Intent it = new Intent(app, LoginActivity.class);
            // Starting an activity from the application context, which is not an activity, needs
            // this flag.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(it);
        } else if (msg.what == 2) {
            Log.e("shantest", "login./////////handler msg = =2");
            Intent saveLoginInfo = new Intent("save_login_info");
            app.sendBroadcast(saveLoginInfo);
        }
    }
}
