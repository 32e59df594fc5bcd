package com.fenvoro.fenvoro.ui.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.ui.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;


/**
 * What the mine tab's tests share: opening a screen from its entry on the tab, and reading the
 * server's data where no route shows it.
 */
abstract class MineScreens extends AppTest {
    protected MainActivity main;

    /** Opens the mine tab and taps the entry; returns the screen it starts. */
    protected <T extends Activity> T openFromMine(int entry, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 3);
        Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.f_content);
        mine.getView().findViewById(entry).performClick();
        return follow(main, type);
    }

    /** A field of the server's data, e.g. serverData("feedbacks"). */
    protected static Object serverData(String name) {
        try {
            return field(field(server, "db"), name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The server's user with this mobile. */
    protected static Object serverUser(String mobile) throws Exception {
        for (Object u : (List<?>) serverData("users")) {
            if (mobile.equals(field(u, "mobile"))) return u;
        }
        throw new AssertionError("no user " + mobile);
    }
}
