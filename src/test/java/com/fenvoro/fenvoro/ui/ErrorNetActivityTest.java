/*
 * Checks the offline screen that MainActivity opens when the connectivity broadcast reports no
 * network. While offline, the screen's left button only shows a toast; once a Wi-Fi connection is
 * back, the same button closes it. Two back presses ask MainActivity to close the app. Network
 * state is set on the shadowed ConnectivityManager, and each change reaches the app through a
 * broadcast or an idled main looper.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorNetActivityTest extends AppTest {

    @Test
    public void losingTheConnectionShowsTheOfflineScreenUntilItComesBack() {
        login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network is how the shadow reports no connection at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Changing the shadow sends no broadcast of its own, so it is sent here for whatever
        // receiver the app registered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the broadcast", () -> true);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorNetActivity.class.getName(), shown.getComponent().getClassName());
        ErrorNetActivity offline = Robolectric.buildActivity(ErrorNetActivity.class, shown).setup().get();

        offline.findViewById(R.id.tv_left_button).performClick();
        assertEquals("网络故障,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());

        // Connected Wi-Fi, with isAvailable set to true so the network counts as usable as well as
        // connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        offline.findViewById(R.id.tv_left_button).performClick();
        waitFor("the screen to close", offline::isFinishing);
        // Closing the offline screen leaves MainActivity running behind it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void twoBackPressesCloseTheApp() {
        login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Built without an intent, because the back handling below reads nothing from one.
        ErrorNetActivity offline = Robolectric.buildActivity(ErrorNetActivity.class).setup().get();

        offline.onBackPressed();
        assertEquals("再次点击退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        // The second press does not finish the screen itself. It starts an activity that carries
        // isCloseApp.
        offline.onBackPressed();

        Intent close = shadowOf(offline).getNextStartedActivity();
        assertTrue(close.getBooleanExtra("isCloseApp", false));
        // Robolectric does not route the started intent, so it is handed to MainActivity's
        // controller by hand, and MainActivity is then expected to finish.
        controller.newIntent(close);
        assertTrue(controller.get().isFinishing());
    }
}
