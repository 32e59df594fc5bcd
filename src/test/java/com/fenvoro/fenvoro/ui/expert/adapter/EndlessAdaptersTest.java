/*
 * Binds an empty ExpertHotAdapter and then a new ShopLableAdapter to a horizontal RecyclerView,
 * one after the other. It checks that neither lays out any row when it has no data.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EndlessAdaptersTest {

    @Test
    public void anEmptyHotStripAndAnEmptyLabelListShowNoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[]{
                new ExpertHotAdapter(activity, new ArrayList<>()), new ShopLableAdapter(activity)}) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            // The list becomes the content view so it is measured and laid out. Idling the looper
            // then runs that layout pass before the children are counted.
            activity.setContentView(list);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, list.getChildCount());
        }
    }
}
