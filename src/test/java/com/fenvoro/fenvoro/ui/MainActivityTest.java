/*
 * Checks MainActivity's three starts. With no stored user, it opens LoginActivity and finishes.
 * With a logged-in user, it shows the four bottom tabs and loads recommended experts into
 * topRecle. With a stored token that is no longer current, it logs out, clears the token and
 * returns to login. login and texts are inherited from AppTest.
 */
package com.fenvoro.fenvoro.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void withNobodyLoggedInItOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInItShowsTheFourTabsAndTheHomeExperts() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> shown = texts(main.findViewById(R.id.bottom_tab_bar));
        // The shown texts go into the failure message, so a failing run prints what the bar
        // actually showed.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("首页", "资金托管", "消息", "我的")));
        final RecyclerView experts = main.findViewById(R.id.topRecle);
        waitFor("the recommended experts", () -> experts.getAdapter().getItemCount() > 1);
        // This is null if row 0 has not been laid out, so the wait above must pass first.
        View first = experts.getLayoutManager().findViewByPosition(0);
        assertTrue(texts(first).contains("江苏蓝湾水处理技术有限公司"));
    }

    @Test
    public void aStaleTokenLogsOutToTheLoginScreen() {
        // The second login replaces this user's token. Storing the first user again leaves the app
        // holding the stale one.
        UserBean user = login("13800000001");
        login("13800000001");
        App.setUsers(RuntimeEnvironment.getApplication(), user);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitFor("the logout", main::isFinishing);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // The user stays stored after logout; only its token is cleared.
        assertNull(App.getUsers(main).getToken());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
