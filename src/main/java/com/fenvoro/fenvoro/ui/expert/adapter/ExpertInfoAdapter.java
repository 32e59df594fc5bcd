/*
 * Binds an expert's case rows. Each CashBean supplies a title, a project period shown in days, and
 * an amount. The amount is formatted by ShowUtils.doubleToString and given a currency prefix and a
 * unit suffix.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CashBean;
import com.fenvoro.fenvoro.utils.ShowUtils;

/**
 * 专家案例
 */
public class ExpertInfoAdapter extends BaseQuickAdapter<CashBean, BaseViewHolder> {

    private Context context;

    public ExpertInfoAdapter(Context context) {
        super(R.layout.expertinfo_adapter_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CashBean cashBean, int position) {
        TextView name_txt = holder.getView(R.id.name_txt);
        TextView time_txt = holder.getView(R.id.time_txt);
        TextView price_txt = holder.getView(R.id.price_txt);

        name_txt.setText(cashBean.getCase_title());
        time_txt.setText("项目周期：" + cashBean.getCase_cycle() + "天");
        // Only the number goes through doubleToString. The prefix and the suffix are concatenated
        // around whatever string that helper returns.
        price_txt.setText("¥" + ShowUtils.doubleToString(cashBean.getCase_cash()) + "万");
    }
}
