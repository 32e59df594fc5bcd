/*
 * Recycler adapter that turns each deposit stage into one add_step_item row. Each row shows a
 * stage label with the stage number, the period in days, and the number joined to the stage name.
 * It starts with no data; rows arrive through setNewData.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundInfoBean;

public class DepositPayAdapter extends BaseQuickAdapter<FundInfoBean.StagesBean, BaseViewHolder> {
    private Context context;

    public DepositPayAdapter(Context context) {
        super(R.layout.add_step_item, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, FundInfoBean.StagesBean item, int position) {
        ((TextView) holder.getView(R.id.step_txt)).setText("阶段" + item.getStage());
        ((TextView) holder.getView(R.id.step_time)).setText(item.getPeriod()+"天");
        ((TextView) holder.getView(R.id.des_txt)).setText(item.getStage()+". "+item.getStage_name());

    }

}
