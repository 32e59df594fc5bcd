/*
 * Fills a service center row from a case entry with its title, content, project period after a
 * fixed label and price. The case list adapter uses the same entry type, but here the price is
 * shown without a currency prefix.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CaseListBean;

public class ShopServiceCenterAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {

    private Context context;

    public ShopServiceCenterAdapter(Context context) {
        super(R.layout.shopservicesenter_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item, int positon) {
        ((TextView)helper.getView(R.id.title_txt)).setText(item.getTitle());
        ((TextView)helper.getView(R.id.des_txt)).setText(item.getContent());
        ((TextView)helper.getView(R.id.quantum_txt)).setText("项目周期："+item.getQuantum());
        ((TextView)helper.getView(R.id.price_txt)).setText(item.getPrice());
    }
}
