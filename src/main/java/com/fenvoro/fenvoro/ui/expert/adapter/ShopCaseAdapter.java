/*
 * Fills a case list row with the case title, its project period after a fixed label and its price
 * after a currency sign. The base adapter holds the data and calls convert for each row it binds.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CaseListBean;

public class ShopCaseAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {

    private Context context;

    public ShopCaseAdapter(Context context) {
        super(R.layout.shopcase_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item, int positon) {
        ((TextView)helper.getView(R.id.title_txt)).setText(item.getTitle());
        ((TextView)helper.getView(R.id.quantum_txt)).setText("项目周期："+item.getQuantum());
        ((TextView)helper.getView(R.id.price_txt)).setText("￥ "+item.getPrice());
    }
}
