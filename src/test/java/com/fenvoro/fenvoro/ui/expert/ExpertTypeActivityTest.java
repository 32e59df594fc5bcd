/*
 * Checks the expert-type screen while the category request gets no answer. Tapping clear before
 * any categories arrive must leave the screen open.
 */
package com.fenvoro.fenvoro.ui.expert;

import android.os.Looper;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpertTypeActivityTest extends AppTest {

    @Test
    public void clearingBeforeTheCategoriesLoadLeavesTheScreenOpen() {
        login("13800000001");
        server.fail("Store.Cates", true);
        ExpertTypeActivity type = Robolectric.buildActivity(ExpertTypeActivity.class).setup().get();
        // The looper is idled so the failed call's callback has run before clear is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        type.findViewById(R.id.clear_btn).performClick();
        assertFalse(type.isFinishing());
    }
}
