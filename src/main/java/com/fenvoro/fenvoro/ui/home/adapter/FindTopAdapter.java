/*
 * Shows ShopCateBean entries as rows of item_find_service_layout, each with the item title and a
 * selection marker view. The adapter starts with no data (null passed to super); items are
 * supplied later through the base adapter.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopCateBean;

public class FindTopAdapter extends BaseQuickAdapter<ShopCateBean,BaseViewHolder> {

    private Context context;

    public FindTopAdapter(Context context) {
        super(R.layout.item_find_service_layout,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCateBean item, int position) {
        TextView textView = helper.getView(R.id.title_txt);
        View view = helper.getView(R.id.sel_view);
        textView.setText(item.getTitle());
        // Both branches set a color because rows are reused, so a row left untouched would keep
        // the previous item's marker.
        if (item.isSelect()){
            view.setBackgroundColor(Color.parseColor("#FF410F"));
        }else {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
