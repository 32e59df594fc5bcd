/*
 * Checks that DropdownSureListView still selects a row on a single tap after the same area list
 * has been bound twice, reading the chosen id back through getSelData.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.AreaDateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DropdownSureListViewTest extends AppTest {

    @Test
    public void aSecondBindStillSelectsARowWithOneTap() {
        // A plain Activity hosts the view, so nothing from the app's screens interferes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DropdownSureListView areas = new DropdownSureListView(host);
        host.setContentView(areas);
        List<AreaDateBean> list = new ArrayList<>();
        // Each pair is an area id and its full name.
        String[][] names = {{"0", "全国"}, {"320000", "江苏省"}, {"330000", "浙江省"}};
        for (String[] name : names) {
            AreaDateBean area = new AreaDateBean();
            area.setId(name[0]);
            area.setFullName(name[1]);
            list.add(area);
        }
        DropdownButton button = new DropdownButton(host);
        areas.bind(list, button, null, 0);
        // the same list bound again, as a reload does
        areas.bind(list, button, null, 0);
        // Runs pending main-thread work so the rebound list is laid out before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 1 is 江苏省, so its id 320000 must be the selection.
        tap((RecyclerView) areas.findViewById(R.id.pop_left), 1);

        assertEquals("320000", areas.getSelData());
    }
}
