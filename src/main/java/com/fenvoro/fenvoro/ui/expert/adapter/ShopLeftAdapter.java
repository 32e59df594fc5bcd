/*
 * Renders page info entries as two-text rows, putting each entry's name in the title view and its
 * content in the content view. The base adapter holds the data list and calls convert for each
 * row.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.PageInfoBean;

public class ShopLeftAdapter extends BaseQuickAdapter<PageInfoBean, BaseViewHolder> {

    private Context context;

    public ShopLeftAdapter(Context context) {
        super(R.layout.shopleft_adapter_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageInfoBean item, int positon) {
        ((TextView)helper.getView(R.id.title_txt)).setText(item.getName());
        ((TextView)helper.getView(R.id.content_txt)).setText(item.getContent());
    }
}
