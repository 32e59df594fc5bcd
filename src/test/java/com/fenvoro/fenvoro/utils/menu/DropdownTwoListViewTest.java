/*
 * Checks that binding the same categories twice to DropdownTwoListView lists each category once,
 * and that tapping a category then shows only its own labels.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DropdownTwoListViewTest extends AppTest {

    /**
     * Builds a category from a name and its labels.
     */
    private static CateBean cate(String name, String... labels) {
        CateBean cate = new CateBean();
        cate.setCatesName(name);
        cate.setCatesList(Arrays.asList(labels));
        return cate;
    }

    @Test
    public void aSecondBindShowsEachCategoryOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DropdownTwoListView topics = new DropdownTwoListView(host);
        host.setContentView(topics);
        List<CateBean> cates = Arrays.asList(cate("环保", "废水", "废气"), cate("安全", "消防"));
        DropdownButton button = new DropdownButton(host);
        topics.bind(cates, button, null, 0);
        // the categories bound again, as a refresh does
        topics.bind(cates, button, null, 0);
        // Runs pending main-thread work so both lists are populated before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView left = topics.findViewById(R.id.pop_left);
        // Two categories in, two rows out, in their original order, so the second bind did not
        // append.
        assertEquals(Arrays.asList("环保", "安全"), texts(left));
        tap(left, 1);
        // Tapping 安全, the second row, shows only its single label 消防.
        assertEquals(Arrays.asList("消防"), texts(topics.findViewById(R.id.labels)));
    }
}
