/*
 * Shows ShopCateBean entries as rows of item_find_case_layout, each with the item title and a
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

public class FindCaseAdapter extends BaseQuickAdapter<ShopCateBean,BaseViewHolder> {

    private Context context;

    public FindCaseAdapter(Context context) {
        super(R.layout.item_find_case_layout,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCateBean item, int position) {
        TextView textView = helper.getView(R.id.title_txt);
        View selView = helper.getView(R.id.sel_view);
        textView.setText(item.getTitle());
        // Both branches set a color because rows are reused, so a row left untouched would keep
        // the previous item's marker.
        if (item.isSelect()){
            selView.setBackgroundColor(Color.parseColor("#FF410F"));
        }else {
            selView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
