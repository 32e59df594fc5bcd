/*
 * Binds category chips from ExpertTypeBean. Each chip shows the category name and, based on the
 * item's selected flag, either the selected background with orange text or the plain drawable with
 * dark text.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ExpertTypeBean;

public class SendTopAdapter extends BaseQuickAdapter<ExpertTypeBean, BaseViewHolder> {


    private Context context;

    public SendTopAdapter(Context context) {
        super(R.layout.sendtop_adapter_item, null);
        this.context = context;

    }



    @Override
    protected void convert(final BaseViewHolder helper, ExpertTypeBean item, int position) {
        TextView title_txt=helper.getView(R.id.title_txt);
        LinearLayout bg_lay=helper.getView(R.id.bg_lay);
        title_txt.setText(item.getCates_name());
        // Both branches set both the text color and the background, so a recycled chip cannot keep
        // an earlier look. The selection lives in the bean, so a change shows only after a rebind.
        if (item.isSelect()){//选中
            title_txt.setTextColor(Color.parseColor("#FF410F"));
            bg_lay.setBackgroundResource(R.mipmap.send_sel);
        }else{//普通
            title_txt.setTextColor(Color.parseColor("#333333"));
            bg_lay.setBackgroundResource(R.drawable.shape_grey2_white);

        }


    }

}
