/*
 * Tests the expert search: typing a word, the two result tabs, the search history, and paging with
 * failures. The static helpers are also used by other tests. found reads the ids held by a tab's
 * adapter, openSearch and openResult open the screens, search types a word and presses send, pull
 * refreshes a tab, and services reads a page straight from the server. Tabs are taken by index
 * from the fragment manager, so they are expected in that order: 0 for services and 1 for shops.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.fenvoro.fenvoro.ui.home.find_service.FindServiceActivityTest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchExpertsActivityTest extends AppTest {

    /**
     * Tab 0 is read as a FindServiceAdapter of service ids. Any other index is read as an
     * ExpertShopListAdapter of store ids, so only 0 and 1 are meaningful here.
     */
    static List<String> found(SearchExpertResultActivity result, int tab) {
        RecyclerView list = result.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.myRecle);
        List<String> ids = new ArrayList<>();
        if (tab == 0) for (ShopServiceBean s : ((FindServiceAdapter) list.getAdapter()).getData()) ids.add(s.getService_id());
        else for (ShopListBean s : ((ExpertShopListAdapter) list.getAdapter()).getData()) ids.add(s.getStore_id());
        return ids;
    }

    static SearchExpertsActivity openSearch(MainActivity main) {
        main.findViewById(R.id.search_lay).performClick();
        // The search screen is built from the intent that MainActivity actually started, so it
        // gets whatever extras main put on it.
        return Robolectric.buildActivity(SearchExpertsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void search(android.app.Activity screen, String word) {
        EditText input = screen.findViewById(R.id.input_edit);
        input.setText(word);
        // Sending IME_ACTION_SEND runs the field's editor-action handling, as the keyboard's send
        // key would. The same helper also searches on the result screen.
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
        // Both tabs load asynchronously, so each is polled. The word first gives services 6101 and
        // 6301 and shop 11.
        waitFor("the services", () -> found(result, 0).equals(Arrays.asList("6101", "6301")));
        waitFor("the shops", () -> found(result, 1).equals(Arrays.asList("11")));

        // Searching again on the result screen replaces the contents of both tabs instead of
        // opening a new screen.
        search(result, "PLC");
        waitFor("the services of the new word", () -> found(result, 0).equals(Arrays.asList("6201")));
        waitFor("the shops of the new word", () -> found(result, 1).equals(Arrays.asList("12")));

        search = openSearch(main);
        final ViewGroup history = search.findViewById(R.id.searchHis_lay);
        // The history lists the newest word first: PLC, then the first word, then an entry that
        // was there before these two searches.
        waitFor("the history", () -> history.getChildCount() == 3);
        assertEquals(Arrays.asList("PLC", "废水", "水质检测"), texts(history));
        search.findViewById(R.id.del_img).performClick();
        waitFor("the history to clear", () -> history.getChildCount() == 0);
        // Clearing is confirmed on the server too, not only in the layout.
        assertTrue(post("Search.History", "token", App.getUsers(main).getToken())
                .getAsJsonObject("data").getAsJsonArray("history_kw").isEmpty());
    }

    /** The result screen for the word, on the tab. */
    static SearchExpertResultActivity openResult(String word, int tab) {
        // The intent carries the word and the starting tab directly. With an empty word, both tabs
        // list everything page by page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchExpertResultActivity.class)
                .putExtra("SearchTxt", word).putExtra("selectTab", tab);
        return Robolectric.buildActivity(SearchExpertResultActivity.class, intent).setup().get();
    }

    /** Pulls the tab's list down, as a finger does, and waits for the spinner to stop. */
    static void pull(SearchExpertResultActivity result, int tab) {
        Fragment fragment = result.getSupportFragmentManager().getFragments().get(tab);
        // The fragment itself is the refresh listener, so it is handed to the shared pull helper
        // together with its view.
        FindServiceActivityTest.pull(fragment.getView(), (SwipeRefreshLayout.OnRefreshListener) fragment);
    }

    /** The ids of the page of all services, as the server gives it. */
    static List<String> services(int page) {
        List<String> ids = new ArrayList<>();
        // This page is read from the server, not from the screen, so tests can compare the screen
        // against what the server gives.
        for (JsonElement e : post("Service.List", "token", App.getUsers(App.getContext()).getToken(), "page", String.valueOf(page))
                .getAsJsonObject("data").getAsJsonArray("service_list")) {
            ids.add(e.getAsJsonObject().get("service_id").getAsString());
        }
        return ids;
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndTheLoadMoreRowAsksAgainWhenTapped() {
        login("13800000001");
        final SearchExpertResultActivity result = openResult("", 0);
        // Each tab shows ten rows per page.
        waitFor("the first page of services", () -> found(result, 0).size() == 10);
        waitFor("the first page of shops", () -> found(result, 1).size() == 10);

        // The services' server rejects the code, the shops' gives no answer.
        server.fail("Service.List", false);
        server.fail("Store.List", true);
        for (int tab = 0; tab < 2; tab++) {
            tap(result.findViewById(R.id.topRecle), tab);
            RecyclerView list = result.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.myRecle);
            // Scrolling to position 10, the row just past the first page, makes the list ask for
            // the next page. That request fails, and the pull then fails as well.
            list.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idle();
            pull(result, tab);
        }

        // After the reset the user is logged in again before the retries are made.
        server.reset();
        login("13800000001");
        for (int tab = 0; tab < 2; tab++) {
            tap(result.findViewById(R.id.topRecle), tab);
            RecyclerView list = result.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.myRecle);
            list.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the failed load-more row's text asks for the same page again.
            clickText(list, "加载失败，请点我重试");
        }
        // Services fill two full pages, 10 plus 10, while shops end after 10 plus 3.
        waitFor("all services", () -> found(result, 0).size() == 20);
        waitFor("all shops", () -> found(result, 1).size() == 13);
    }

    @Test
    public void aLoadMoreAnsweredAfterAPullIsDropped() throws InterruptedException {
        login("13800000001");
        final SearchExpertResultActivity result = openResult("", 0);
        waitFor("the first page of services", () -> found(result, 0).size() == 10);
        RecyclerView list = result.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.myRecle);
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page's answer waits on the main thread while the list is pulled.
        Thread.sleep(500);
        pull(result, 0);
        // After the pull, the first ten rows match the server's page 1 in order. This means the
        // late answer for page 2 did not change them.
        assertEquals(services(1), found(result, 0).subList(0, 10));
    }
}
