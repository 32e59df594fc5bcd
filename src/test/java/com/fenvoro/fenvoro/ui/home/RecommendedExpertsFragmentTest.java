/*
 * Opens the participant chooser for the test task, switches it to the 推荐专家 tab and waits until its
 * list lays out four rows. It then checks the rows' titles in order and that tapping the second
 * row starts the shop screen for shop "12". Opening the chooser, finding the fragment and reading
 * a row come from ParticipantsFragmentTest helpers; waiting, tapping and clicking by text come
 * from AppTest.
 */
package com.fenvoro.fenvoro.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier lets the list lay out all four rows at once, which the child-count
 * wait and the reads by position depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecommendedExpertsFragmentTest extends AppTest {

    @Test
    public void recommendsTheRequirementsCategoryNearbyFirstAndOpensAShop() {
        ChooseExpertActivity chooser = ParticipantsFragmentTest.openChooser(1, ParticipantsFragmentTest.PLC_TASK);
        clickText(chooser.findViewById(R.id.table_lay), "推荐专家");
        final RecyclerView list = ParticipantsFragmentTest.fragment(chooser, RecommendedExpertsFragment.class,
                ParticipantsFragmentTest.PLC_TASK).getView().findViewById(R.id.myRecle);
        // getChildCount counts laid-out row views, not adapter items, so this waits for the rows
        // themselves to be on screen.
        waitFor("the experts", () -> list.getChildCount() == 4);
        // Automation shops: the one in the requirement's province (江苏) first, then by level.
        assertEquals(Arrays.asList("李明(自动化高级工程师)", "上海启衡自动化工程有限公司", "广州智控机器人科技有限公司",
                "赵丽(电子工艺顾问)"), Arrays.asList(title(list, 0), title(list, 1), title(list, 2), title(list, 3)));

        tap(list, 1);
        Intent shop = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        // The tapped row is position 1, the second title checked above.
        assertEquals("12", shop.getStringExtra("shopId"));
    }

    /**
     * Reads the title_txt view of the laid-out row at the given position and returns its text.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) ParticipantsFragmentTest.child(list, position, R.id.title_txt)).getText().toString();
    }
}
