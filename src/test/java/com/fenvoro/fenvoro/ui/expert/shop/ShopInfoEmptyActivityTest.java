/*
 * Opens ShopInfoEmptyActivity with no extras and no login. It checks the title bar's two texts and
 * that the back button finishes the screen.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.app.Activity;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoEmptyActivityTest {

    @Test
    public void showsItsTitleAndClosesOnBack() {
        Activity activity = Robolectric.buildActivity(ShopInfoEmptyActivity.class).setup().get();
        assertEquals("店铺详情", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        TextView back = activity.findViewById(R.id.left_button);
        assertEquals("返回", back.getText().toString());

        // performClick runs the button's click listener directly.
        back.performClick();

        assertTrue(activity.isFinishing());
    }
}
