package com.fenvoro.fenvoro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that LoginActivity hands to PushManager.initialize, for the push SDK to run in.
 * Messages reach the app through MyIntentService, not through this service, and it offers no
 * binding.
 */
public class MyPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
