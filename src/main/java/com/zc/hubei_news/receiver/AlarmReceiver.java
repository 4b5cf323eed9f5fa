/*
 * Turns a live reservation alarm broadcast into a notification. onReceive ignores other actions
 * and reads an optional Content from a bundle. It then ensures the channel exists and posts a
 * notification that, when tapped, opens the app's launch activity.
 */
package com.zc.hubei_news.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * 直播预约提醒：预约的开播时间到时由 AlarmManager 触发，发一条通知，点击打开应用
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.zc.hubei_news_am.action.NOTIFICATION";
    private static final String CHANNEL_ID = "live_reservation";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        // The bundle sits under the same key string as the action. If the bundle or its content is
        // missing, the text is empty and id 0 is used.
        Bundle bundle = intent.getBundleExtra(ACTION_NOTIFICATION);
        Content content = bundle == null ? null : (Content) bundle.getSerializable("content");
        String title = content != null ? content.getTitle() : null;
        int id = content != null ? content.getId() : 0;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it as it is, so repeating this on
            // every alarm keeps a single channel.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "直播预约", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launch == null ? null
                : PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("您预约的直播开始了")
                .setContentText(title == null ? "" : title)
                .setAutoCancel(true);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // Uses the same id as the request code. A later alarm for the same content replaces its
        // notification, and all alarms without content share id 0.
        nm.notify(id, builder.build());
    }
}
