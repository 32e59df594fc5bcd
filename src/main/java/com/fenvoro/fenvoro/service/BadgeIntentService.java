/*
 * Worker service that turns a JSON push payload, passed in the "date" extra, into a system
 * notification and an event-bus message. onStart obtains the NotificationManager before the base
 * class queues the intent. onHandleIntent then runs on the worker thread: it cancels the
 * notification with id notificationId, parses the JSON into a PushMsgBean with Gson, shows a
 * notification from its title and content, and posts a PUSH_MSG event carrying its unread count.
 */
package com.fenvoro.fenvoro.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.PushMsgBean;
import com.fenvoro.fenvoro.utils.notification.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

public class BadgeIntentService extends IntentService {
    private NotificationManager mNotificationManager;
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The manager is obtained before the intent is queued for the worker thread that uses it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        String json = intent.getStringExtra("date");
        // If the manager was never obtained, handling stops before anything is cancelled or shown.
        if (mNotificationManager == null) return;
        // notificationId is only assigned at its declaration, so id 0 is cancelled on every
        // intent.
        mNotificationManager.cancel(notificationId);
        // A missing extra still cancels the earlier notification but shows nothing new.
        if (json == null) return;
        Type type = new TypeToken<PushMsgBean>() {
        }.getType();
        PushMsgBean pushMsgBean = new Gson().fromJson(json, type);
        NotificationUtils notificationUtils = new NotificationUtils(this);
        notificationUtils.sendNotification(pushMsgBean.getTitle(), pushMsgBean.getContent());
        EventBus.getDefault().post(new EventModel(EventKey.PUSH_MSG, pushMsgBean.getUnread_num()));
    }

}
