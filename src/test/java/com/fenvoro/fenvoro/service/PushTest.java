/*
 * Drives a push payload through MyIntentService and then BadgeIntentService under Robolectric, and
 * checks the notification they post and the activity its tap starts. In the first case a user is
 * logged in and MainActivity sits on top of the app's task; the test expects the unread badge, the
 * notification title and a CLEAR_TOP start of MainActivity. In the second case nothing is logged
 * in or running, and the tap must start the launcher with a KILL flag. Both cases share the push
 * and tap helpers below.
 */
package com.fenvoro.fenvoro.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    @Test
    public void aPushWhileTheAppRunsNotifiesBadgesAndBringsMainForward() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric keeps no task list of its own: the app's task, with MainActivity on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With MainActivity set as the task's top, the app can see itself running. The second case
        // sets no tasks, and its tap goes to the launcher instead.
        task.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Notification notification = push("{\"title\":\"订单消息\",\"content\":\"您的订单已验收\",\"unread_num\":3}");
        // The badge is the second child of the third child of the bottom bar's third tab, so any
        // change to the tab layout moves these indexes.
        final TextView badge = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tab_bar))
                .getChildAt(2)).getChildAt(2)).getChildAt(1);
        // The payload's unread_num of 3 is the text the badge is expected to show.
        waitFor("the badge", () -> "3".equals(badge.getText().toString()));
        assertEquals("订单消息", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent started = tap(notification);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aTapWithNothingRunningStartsTheLauncherWithKill() throws Exception {
        Notification notification = push("{\"title\":\"t\",\"content\":\"c\",\"unread_num\":1}");

        Intent started = tap(notification);
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(started.getBundleExtra("CONTENT").getBoolean("KILL"));
    }

    /** Hands the payload to the Getui stand-in as its push service does, follows the started service, returns the one notification. */
    private static Notification push(String payload) {
        final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        // The payload goes in as UTF-8 bytes under the payload extra. startCommand(0, 1) runs
        // onStartCommand with no flags and start id 1.
        Robolectric.buildService(MyIntentService.class, new Intent().putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)))
                .create().startCommand(0, 1);
        // The next started service is taken to be BadgeIntentService and is run by hand, because
        // Robolectric records a startService call without running the service.
        waitFor("BadgeIntentService", () -> app.peekNextStartedService() != null);
        Robolectric.buildService(BadgeIntentService.class, app.getNextStartedService()).create().startCommand(0, 1);
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) below relies on this count of exactly one notification.
        waitFor("the notification", () -> shadowOf(manager).size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Sends the notification's content intent, as a tap does, and returns the activity it starts. */
    private static Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // Idling the main looper runs the start that the PendingIntent queued, so it is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the tap started no activity.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
