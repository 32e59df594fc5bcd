/*
 * Broadcast receiver that reopens the app from a notification. It asks SystemUtils for the app's
 * status; when that is 3 it starts the package's launch intent in a new task with a "CONTENT"
 * bundle carrying KILL=true, otherwise it starts MainActivity with CLEAR_TOP.
 */
package com.fenvoro.fenvoro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.utils.SystemUtils;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 后台杀死情况下.点击通知栏,启动应用程序
        int status = SystemUtils.getAppSatus(context, "com.fenvoro.fenvoro");
        if (3 == status) {
            // 后台完全被杀死，重启activity
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage("com.fenvoro.fenvoro");
            launchIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle contentBundle = new Bundle();
            contentBundle.putBoolean("KILL", true);
            launchIntent.putExtra("CONTENT", contentBundle);
            // 传递Bundle对象
            context.startActivity(launchIntent);
        } else {
            // 其他状态下，点击PendingIntent打开指定activity
            Intent startIntent = new Intent(context, MainActivity.class);
            // setFlags runs first and addFlags second, so both CLEAR_TOP and NEW_TASK end up set;
            // NEW_TASK is required because a receiver's context is not an activity.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);
        }
    }
}
