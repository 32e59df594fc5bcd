/*
 * Opens ShowWebActivity on the user agreement (from 0) and checks the back key. It first steps
 * back in the WebView's history and only closes the screen once no earlier entry is left. The
 * history is built by hand on the shadowed WebView, and back presses go through key dispatch the
 * way the system sends them.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowWebActivityTest extends AppTest {

    /** Presses and releases the back key, as the system hands it to the screen. */
    private static void pressBack(ShowWebActivity web) {
        // One DispatcherState for both events lets the up event find the down event tracked, which
        // Activity back handling requires before it acts on the release.
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(web, state, web);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(web, state, web);
    }

    @Test
    public void backStepsBackInThePageBeforeItCloses() {
        final ShowWebActivity web = Robolectric.buildActivity(ShowWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowWebActivity.class).putExtra("from", 0)).setup().get();
        waitFor("the agreement", () -> "大学仕网用户注册协议".equals(((TextView) web.findViewById(R.id.title_text)).getText().toString()));
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.frame_Container)).getChildAt(0);
        // the page as loaded, then a link followed inside it
        String agreement = shadowOf(page).getLastLoadedUrl();
        // Two entries put the page past its first one, so the WebView can go back exactly once.
        shadowOf(page).pushEntryToHistory(agreement);
        shadowOf(page).pushEntryToHistory(agreement + "#privacy");

        pressBack(web);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        // After that one goBack the history is at its first entry, so this press closes the
        // screen.
        pressBack(web);
        assertTrue(web.isFinishing());
    }
}
