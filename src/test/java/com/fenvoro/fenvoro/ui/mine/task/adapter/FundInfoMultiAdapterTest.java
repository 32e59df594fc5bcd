/*
 * Checks that FundInfoMultiAdapter sets a stage row's paid-status text on every bind instead of
 * keeping the previous row's text. It does this by binding one holder to an accepted stage and
 * then to a stage in escrow.
 */
package com.fenvoro.fenvoro.ui.mine.task.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FundInfoMultiAdapterTest {

    @Test
    public void aStageRowBoundAfterAnAcceptedOneShowsItsOwnPaidState() {
        // Wraps the application in the app theme so the row layouts can resolve their theme
        // attributes.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<FundInfoBean> stages = new ArrayList<>();
        // A stage with status 4 shows 已验收; the one with status 2 shows 托管中.
        stages.add(stage(4));
        stages.add(stage(2));
        FundInfoMultiAdapter adapter = new FundInfoMultiAdapter(context, stages);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));

        // One holder, recycled from the accepted stage to a paid one still in escrow.
        BaseViewHolder holder = adapter.createViewHolder(list, FundInfoBean.TEP_NORMAL_STAGE);
        // Binding position 0 and then 1 into the same holder reproduces a recycled row.
        adapter.bindViewHolder(holder, 0);
        assertEquals("已验收", ((TextView) holder.getView(R.id.payed_money_status)).getText().toString());
        adapter.bindViewHolder(holder, 1);
        assertEquals("托管中", ((TextView) holder.getView(R.id.payed_money_status)).getText().toString());
    }

    private static FundInfoBean stage(int status) {
        // Builds each bean through App's Gson from JSON holding a single stage; only the stage's
        // status differs between calls.
        return App.getGson().fromJson("{\"STEP\":5,\"bid_id\":\"9\",\"stages\":[{\"stage_money\":500,"
                + "\"payed_money\":500,\"period\":\"10\",\"stage_name\":\"方案设计\",\"stage_time\":\"1700000000\","
                + "\"status\":" + status + "}]}", FundInfoBean.class);
    }
}
