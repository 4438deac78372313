/*
 * Changes how push messages from the SDK are handled. Custom messages are handed to a
 * PushClickRunnable on the main thread. Notifications whose builder id is 1 get the app's own
 * layout, while every other id uses the SDK default.
 */
package com.weltazo.point.application;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.weltazo.point.R;
import com.umeng.message.UmengMessageHandler;

class PushMessageHandler extends UmengMessageHandler {

    final PointApplication app;

    PushMessageHandler(PointApplication application) {
        this.app = application;
    }

    @Override
    public void dealWithCustomMessage(final Context context,
                                      final com.umeng.message.entity.UMessage msg) {
        // Posting to the main looper puts the tracking and the toast on the UI thread, whatever
        // thread delivers the message.
        new Handler(app.getMainLooper()).post(new PushClickRunnable(this, msg, context));
    }

    @Override
    public Notification getNotification(Context context,
                                        com.umeng.message.entity.UMessage msg) {
        switch (msg.builder_id) {
            case 1:

                // 创建自定义样式的通知栏
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                // Title, text and both icons come from the message and from the SDK's icon
                // helpers.
                RemoteViews notificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                notificationView.setTextViewText(R.id.notification_title, msg.title);
                notificationView.setTextViewText(R.id.notification_text, msg.text);
                notificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                notificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));
                builder.setContent(notificationView);
                // The builder also gets its own small icon; the RemoteViews copy only draws it
                // inside the layout.
                builder.setSmallIcon(getSmallIconId(context, msg));
                // Tapping the notification dismisses it.
                builder.setAutoCancel(true);

                Notification notification = builder.getNotification();
                // 直接给通知设置自定义视图
                notification.contentView = notificationView;
                return notification;

            default:
                // 其他情况使用默认样式
                return super.getNotification(context, msg);
        }
    }
}
