/*
 * Tests two home-screen shortcuts of MainActivity: the escrow intro screen with its support call,
 * and the offline page the server's address points to.
 */
package com.fenvoro.fenvoro.ui.home;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeShortcutsTest extends AppTest {

    @Test
    public void theEscrowIntroShowsItsPictureAndCallsSupport() {
        login("13800000001");
        // The call permission is granted up front, so confirming the dialog can start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.click_tuo).performClick();
        TrusteeshipofFundsActivity intro = Robolectric.buildActivity(TrusteeshipofFundsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The intro's background image has a drawable set.
        assertNotNull(((android.widget.ImageView) intro.findViewById(R.id.iv_background)).getDrawable());

        // Confirming the dialog starts a call to the support number.
        intro.findViewById(R.id.click_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        Intent call = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void theOfflineShortcutLoadsTheServersPage() {
        login("13800000001");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] web = new Intent[1];
        // The address comes from the server, so the shortcut is tapped again on each poll until
        // the intent it starts carries jumpUrl; the one-slot array hands that intent out of the
        // lambda.
        waitFor("the offline page's address", () -> {
            main.findViewById(R.id.find_ofline).performClick();
            web[0] = shadowOf(main).getNextStartedActivity();
            return web[0].getStringExtra("jumpUrl") != null;
        });
        assertEquals(4, web[0].getIntExtra("from", 0));
        ShowWebActivity page = Robolectric.buildActivity(ShowWebActivity.class, web[0]).setup().get();
        WebView view = (WebView) ((ViewGroup) page.findViewById(R.id.frame_Container)).getChildAt(0);
        // The web page opened with from 4 loads page/offline under the address given in the
        // fenvoro.api system property.
        assertEquals(System.getProperty("fenvoro.api") + "page/offline", shadowOf(view).getLastLoadedUrl());
    }
}
