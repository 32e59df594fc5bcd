/*
 * Binds one service-provider row per ShopListBean: name, average score, area, three counts
 * coloured through ShowUtils.showCoclorTxt, a shop-age line, a logo, level and verification
 * badges, a case icon and a set of labels. Every branch that hides a view has a matching branch
 * that shows it again. BaseQuickAdapter recycles rows, so without that a hidden view would stay
 * hidden for the next bean. The logo loads with the base class's mContext rather than the context
 * field.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.donkingliang.labels.LabelsView;

/**
 * 服务商列表
 */
public class ExpertShopListAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {
    private Context context;

    public ExpertShopListAdapter(Context pContext) {
        super(R.layout.item_expert_list_lay, null);
        context = pContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopListBean shopListBean, int position) {
        ImageView show_img = holder.getView(R.id.show_img);
        ImageView levelImg = holder.getView(R.id.levelimg);
        ImageView level_big_img = holder.getView(R.id.level_big_img);
        ImageView auther_img = holder.getView(R.id.auther_img);
        ImageView case_img = holder.getView(R.id.case_img);
        LabelsView labels = holder.getView(R.id.labels);
        TextView year_txt = holder.getView(R.id.year_txt);
        TextView sucess_txt = holder.getView(R.id.sucess_txt);
        TextView sellnum_txt = holder.getView(R.id.sellnum_txt);
        TextView action_txt = holder.getView(R.id.action_txt);
        LinearLayout show_recom = holder.getView(R.id.show_recom);
        TextView title_txt = holder.getView(R.id.title_txt);
        title_txt.setText(shopListBean.getName());
        TextView score_txt = holder.getView(R.id.score_txt);//分数
        score_txt.setText(shopListBean.getScore_avg() + "分");

        TextView area_txt = holder.getView(R.id.area_txt);
        area_txt.setText(shopListBean.getArea());

        // Only a recommen value of exactly 1 shows the recommendation block. Any other number
        // hides it.
        if (shopListBean.getRecommen() == 1) {
            show_recom.setVisibility(View.VISIBLE);
        } else {
            show_recom.setVisibility(View.GONE);
        }
        // The last argument matches the length of the suffix appended here: 1 for the
        // one-character suffix, 2 for the two-character ones.
        ShowUtils.showCoclorTxt(shopListBean.getCase_count() + "次", sucess_txt, "#FF410F", 1);
        ShowUtils.showCoclorTxt(shopListBean.getService_num() + "项目", sellnum_txt, "#FF410F", 2);
        ShowUtils.showCoclorTxt(shopListBean.getCollect() + "关注", action_txt, "#FF410F", 2);
        String yearNum = shopListBean.getYear_num();
        // Compares strings, so only exactly "0" hides the shop-age line. Any other value, null
        // included, shows it.
        if ("0".equals(yearNum)) {
            year_txt.setVisibility(View.GONE);
        } else {
            year_txt.setVisibility(View.VISIBLE);
            ShowUtils.showCoclorTxt(yearNum + "年店", year_txt, "#FE6D00", 2);
        }

        GlideUtils.displayService(mContext, shopListBean.getLogo(), show_img);
        ShowUtils.showLevelImg(shopListBean.getLevel(), levelImg);
        ShowUtils.showLevelBigImg(shopListBean.getLevel(), level_big_img);
        ShowUtils.showAuthenSmallImg(shopListBean.getValidated(), auther_img);
        // A has_case of 1 picks the active case icon, and any other value picks the inactive one.
        // Setting the icon on every bind keeps a recycled row from showing the previous icon.
        int hasCase = shopListBean.getHas_case();
        if (hasCase == 1) {
            case_img.setBackgroundResource(R.mipmap.case_icon);
        } else {
            case_img.setBackgroundResource(R.mipmap.case_nor_icon);
        }


        // The provider returns each label string unchanged, so the labels show the raw text from
        // getLabel.
        labels.setLabels(shopListBean.getLabel(), new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }
}
