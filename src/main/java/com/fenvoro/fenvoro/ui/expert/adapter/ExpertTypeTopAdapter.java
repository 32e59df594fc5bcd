/*
 * Binds the left-hand category list. Each ShopCateBean shows its title, and its isSelect flag
 * decides the background colour of sel_lay. The flag is only read here, so whoever toggles it must
 * also rebind this adapter for the colour to change.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopCateBean;

/**
 * 分类左侧列表
 */
public class ExpertTypeTopAdapter extends BaseQuickAdapter<ShopCateBean, BaseViewHolder> {
    private Context context;

    public ExpertTypeTopAdapter(Context pContext) {
        super(R.layout.item_expert_type_top, null);
        context = pContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean shopCateBean, int i) {
        TextView title_txt = holder.getView(R.id.title_txt);
        title_txt.setText(shopCateBean.getTitle());
        LinearLayout sel_lay = holder.getView(R.id.sel_lay);
        // Both branches set a colour, so a recycled row never keeps the selected background.
        if (shopCateBean.isSelect()) {
            sel_lay.setBackgroundColor(Color.parseColor("#FF4E22"));
        } else {
            sel_lay.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
