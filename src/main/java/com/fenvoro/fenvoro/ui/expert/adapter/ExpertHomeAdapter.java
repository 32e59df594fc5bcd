/*
 * Binds category cards for the expert home list. Each ShopHomeBean supplies a title, a description
 * line and an image URL, which GlideUtils loads from the network into the row's image. The
 * constructor hands BaseQuickAdapter null data, so rows appear only after the caller supplies
 * items.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopHomeBean;
import com.fenvoro.fenvoro.utils.GlideUtils;

/**
 * 专家页面列表
 */
public class ExpertHomeAdapter extends BaseQuickAdapter<ShopHomeBean, BaseViewHolder> {

    private Context context;

    public ExpertHomeAdapter(Context context) {
        super(R.layout.item_experthome, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeBean shopHomeBean, int position) {
        ImageView show_img = holder.getView(R.id.show_img);
        TextView title_txt = holder.getView(R.id.title_txt);
        TextView des_txt = holder.getView(R.id.des_txt);
        title_txt.setText(shopHomeBean.getCatesName());
        des_txt.setText(shopHomeBean.getCatesList());
        GlideUtils.displayFormNet(context, shopHomeBean.getImgurl(), show_img);
    }
}
