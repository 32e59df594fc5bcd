/*
 * Renders top-bar type tabs, each showing an entry's title. The text color and background drawable
 * switch between two choices according to the entry's isSelect flag.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopeTopBean;

public class ShopeTopAdapter extends BaseQuickAdapter<ShopeTopBean, BaseViewHolder> {

    private Context context;

    public ShopeTopAdapter(Context context) {
        super(R.layout.item_shope_type_top,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopeTopBean item, int positon) {
        TextView title_txt = helper.getView(R.id.title_txt);
        LinearLayout bg_lay = helper.getView(R.id.bg_lay);
        title_txt.setText(item.getTitle());
        // Selected rows get the bg_blue background and others bg_blue_line. Both branches set the
        // color and the background, so a recycled row drops its old state.
        if (item.isSelect()){
                title_txt.setTextColor(0xffffffff);
                bg_lay.setBackgroundResource(R.drawable.bg_blue);
        }else{
            title_txt.setTextColor(0xffff410f);
            bg_lay.setBackgroundResource(R.drawable.bg_blue_line);
        }

    }
}
