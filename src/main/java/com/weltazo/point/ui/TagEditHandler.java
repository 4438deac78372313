/*
 * Handles the message from ModifyTagRunnable once the tag update has run, on the thread of the
 * handler's looper.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;

class TagEditHandler extends Handler {
    final TagActivity activity;
    final String tagPrimes;
    final String selfTagPrimes;

    TagEditHandler(TagActivity activity, String tagPrimes, String selfTagPrimes) {
        this.activity = activity;
        this.tagPrimes = tagPrimes;
        this.selfTagPrimes = selfTagPrimes;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The save button and loading dialog are reset for every message, so after a failure the
        // screen stays open and the user can save again.
        activity.saveButton.setClickable(true);
        activity.loadingDialog.cancel();
        // Only a successful update (what 1, obj true) updates the cached login user with the new
        // tag primes, then closes the screen.
        if (msg.what == 1 && (Boolean) msg.obj) {
            Navigator.showTip(activity, "\u4fee\u6539\u6210\u529f!");
            // The cached login user gets the same tag strings that were sent and is saved back, so
            // later getLoginUser calls return them.
            User user = activity.app.getLoginUser();
            user.setTagPrimes(tagPrimes);
            user.setSelfTagPrimes(selfTagPrimes);
            activity.app.saveLoginUser(user);
            activity.finish();
        }
    }
}
