/*
 * Shows each area's full name in a single-text row, orange-red when the area is selected and dark
 * grey otherwise; the adapter starts with no data.
 */
package com.fenvoro.fenvoro.ui.mine.task.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.AreaDateBean;

public class SelLocationAdapter extends BaseQuickAdapter<AreaDateBean, BaseViewHolder> {
    private Context context;

    public SelLocationAdapter(Context context) {
        super(R.layout.item_sellocation_dialog, null);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AreaDateBean item, int position) {
        TextView titleTxt=helper.getView(R.id.title_txt);
        titleTxt.setText(item.getFullName());
        // Both branches set a colour, because a reused holder would otherwise keep the previous
        // row's colour.
        if(item.isSelect()){
            titleTxt.setTextColor(0xfffc4323);
        }else {
            titleTxt.setTextColor(0xff333333);
        }
    }


}
