package com.fenvoro.fenvoro.ui.expert.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertShopListAdapter;
import com.fenvoro.fenvoro.ui.expert.adapter.FindServiceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchExpertsActivityTest extends AppTest {

    static List<String> found(SearchExpertResultActivity result, int tab) {
        RecyclerView list = result.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.myRecle);
        List<String> ids = new ArrayList<>();
        if (tab == 0) for (ShopServiceBean s : ((FindServiceAdapter) list.getAdapter()).getData()) ids.add(s.getService_id());
        else for (ShopListBean s : ((ExpertShopListAdapter) list.getAdapter()).getData()) ids.add(s.getStore_id());
        return ids;
    }

    static SearchExpertsActivity openSearch(MainActivity main) {
        main.findViewById(R.id.search_lay).performClick();
        return Robolectric.buildActivity(SearchExpertsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void search(android.app.Activity screen, String word) {
        EditText input = screen.findViewById(R.id.input_edit);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aWordListsMatchingServicesAndShopsLandsInTheHistoryAndClearingEmptiesIt() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchExpertsActivity search = openSearch(main);
        final ViewGroup hot = search.findViewById(R.id.searchHot_lay);
        waitFor("the hot words", () -> hot.getChildCount() > 0);
        assertEquals("废水处理", texts(hot.getChildAt(0)).get(0));

        search(search, "废水");
        final SearchExpertResultActivity result = Robolectric.buildActivity(SearchExpertResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        waitFor("the services", () -> found(result, 0).equals(Arrays.asList("6101", "6301")));
        waitFor("the shops", () -> found(result, 1).equals(Arrays.asList("11")));

        search(result, "PLC");
        waitFor("the services of the new word", () -> found(result, 0).equals(Arrays.asList("6201")));
        waitFor("the shops of the new word", () -> found(result, 1).equals(Arrays.asList("12")));

        search = openSearch(main);
        final ViewGroup history = search.findViewById(R.id.searchHis_lay);
        waitFor("the history", () -> history.getChildCount() == 3);
        assertEquals(Arrays.asList("PLC", "废水", "水质检测"), texts(history));
        search.findViewById(R.id.del_img).performClick();
        waitFor("the history to clear", () -> history.getChildCount() == 0);
        assertTrue(post("Search.History", "token", App.getUsers(main).getToken())
                .getAsJsonObject("data").getAsJsonArray("history_kw").isEmpty());
    }
}
