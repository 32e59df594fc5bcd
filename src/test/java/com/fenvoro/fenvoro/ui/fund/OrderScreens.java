package com.fenvoro.fenvoro.ui.fund;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.AppTest;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundBean;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the tests of an escrow order's life: each one opens its order from the orders tab
 * and follows the screens the app starts from there.
 */
public abstract class OrderScreens extends AppTest {

    /** Logs the phone in, opens the orders tab, taps the order's row and builds its detail. */
    protected FundtInfoActivity openOrder(String phone, String bidId) {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab(main, 1);
        Fragment orders = main.getSupportFragmentManager().findFragmentById(R.id.f_content);
        RecyclerView list = orders.getView().findViewById(R.id.myRecle);
        FundAdapter adapter = (FundAdapter) list.getAdapter();
        waitFor("the orders", () -> adapter.getData().size() > 0);
        int row = -1;
        while (row < 0) {
            List<FundBean> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) if (bidId.equals(data.get(i).getBid_id())) row = i;
            if (row >= 0) break;
            int loaded = data.size();
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitFor("more orders", () -> adapter.getData().size() > loaded);
        }
        tap(list, row);
        FundtInfoActivity detail = follow(main, FundtInfoActivity.class);
        TextView company = detail.findViewById(R.id.company_name);
        waitFor("the order", () -> company.getText().length() > 0);
        return detail;
    }

    /** The order as the server holds it now (DESK_INFO's fund_info). */
    protected static JsonObject order(String bidId) {
        JsonObject answer = post("Desk.Info", "token", App.getUsers(RuntimeEnvironment.getApplication()).getToken(),
                "bid_id", bidId);
        return answer.getAsJsonObject("data").getAsJsonObject("fund_info");
    }

    /** The status of the order's stage number index (from 0) on the server. */
    protected static int stageStatus(String bidId, int index) {
        return order(bidId).getAsJsonArray("stages").get(index).getAsJsonObject().get("status").getAsInt();
    }

    /** Clicks a view bound by ButterKnife, then lets the main looper run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the digits on a keypad of the screen (its keys show them). */
    protected static void press(View keypad, String digits) {
        for (char digit : digits.toCharArray()) clickText(keypad, String.valueOf(digit));
    }

    /** The text of the last toast, plain or shown in a custom view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return String.join("", texts(toast.getView()));
    }

    /** Whether the screen shows the text somewhere. */
    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The view of a list row, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }
}
