package com.fenvoro.fenvoro.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.service.NotificationReceiver;

/**
 * Shows push messages in the status bar. A tap is broadcast to NotificationReceiver, which
 * brings the app to the front.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "fenvoro_push";
    private static final String CHANNEL_NAME = "消息通知";
    /**
     * The id BadgeIntentService cancels before each new message, so only the newest one shows.
     */
    private static final int NOTIFICATION_ID = 0;

    private Context mContext;
    private NotificationManager mManager;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Shows title and content; the notification clears itself when tapped.
     */
    public void sendNotification(String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(mContext, NotificationReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        mManager.notify(NOTIFICATION_ID, builder.build());
    }
}
