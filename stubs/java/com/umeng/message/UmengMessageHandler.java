/*
 * Stand-in for the Umeng push SDK's message handler: the overridable hooks the app uses, with a
 * plain default notification.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, a_2 msg) {
    }

    public Notification getNotification(Context context, a_2 msg) {
        return new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.k)
                .setContentText(msg.l)
                .setAutoCancel(true)
                .getNotification();
    }

    public Bitmap getLargeIcon(Context context, a_2 msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }

    public int getSmallIconId(Context context, a_2 msg) {
        return context.getApplicationInfo().icon;
    }
}
