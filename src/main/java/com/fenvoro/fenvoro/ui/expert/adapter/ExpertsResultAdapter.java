/*
 * Binds expert search results. Each row shows a name, province, classification and bid count with
 * the number coloured, plus an avatar and a VIP badge from ShowUtils.showVipLeft. A type icon is
 * chosen from shop_choose. Rows alternate between two background shapes by position parity.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ExpertInfoBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

/**
 * 找专家 结果
 */
public class ExpertsResultAdapter extends BaseQuickAdapter<ExpertInfoBean, BaseViewHolder> {
    private Context context;

    public ExpertsResultAdapter(Context context) {
        super(R.layout.expertsresult_adapter_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpertInfoBean infoBean, int poition) {
        ImageView show_img = holder.getView(R.id.show_img);
        ImageView top_left_icon = holder.getView(R.id.top_left_icon);
        ImageView type_img = holder.getView(R.id.type_img);
        RelativeLayout bg_lay = holder.getView(R.id.bg_lay);

        // Odd positions get shape_result2 and even positions shape_result1, so rows 0, 2, 4 share
        // one shape and rows 1, 3, 5 the other.
        if (poition % 2 == 1) {
            bg_lay.setBackgroundResource(R.drawable.shape_result2);
        } else {
            bg_lay.setBackgroundResource(R.drawable.shape_result1);
        }


        TextView company_name = holder.getView(R.id.company_name);
        company_name.setText(infoBean.getUsername());

        TextView province_txt = holder.getView(R.id.province_txt);
        province_txt.setText(infoBean.getProvince());

        TextView classify_txt = holder.getView(R.id.classify_txt);
        classify_txt.setText(infoBean.getClassify());

        String agree_num = infoBean.getAgree_num();

        TextView success_txt = holder.getView(R.id.success_txt);
        // Only the count is coloured. For an agree_num of "15" the span covers indices 0 to 2, and
        // the rest keeps the view's own colour. agree_num must be non-null because its length
        // bounds the span.
        SpannableString spannableString = new SpannableString(agree_num + "次投标");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, agree_num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        success_txt.setText(spannableString);

        GlideUtils.diaplyUserPhoto(context, infoBean.getLogo(), show_img);

        String vipRank = infoBean.getVip_rank();
        ShowUtils.showVipLeft(vipRank, top_left_icon, false);

        String shopChoose = infoBean.getShop_choose();
        // Only "1" and "2" map to a type icon; other values clear the one a recycled row showed.
        if ("1".equals(shopChoose)) {
            type_img.setBackgroundResource(R.mipmap.comminity_icon);
        } else if ("2".equals(shopChoose)) {
            type_img.setBackgroundResource(R.mipmap.persion_icon);
        } else {
            type_img.setBackgroundResource(0);
        }
    }
}
