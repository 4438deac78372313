/*
 * When a push notification with a custom action is tapped, shows the message's custom payload text
 * as a long toast in the given context.
 */
package com.weltazo.point.application;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;

class NotificationClickHandler extends UmengNotificationClickHandler {

    final PointApplication app;

    NotificationClickHandler(PointApplication application) {
        this.app = application;
    }

    @Override
    public void dealWithCustomAction(Context context,
                                     com.umeng.message.entity.UMessage msg) {
        Toast.makeText(context, msg.custom,
                Toast.LENGTH_LONG).show();
    }
}
