/*
 * Binds one expert card per ShopListBean: name, average score, area, avatar through
 * GlideUtils.displayFormNet, level and verification icons, colored case, service and follower
 * counts, and the shop's labels. Unlike the participant card, there is no store check, so every
 * field is bound on each call.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopListBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.donkingliang.labels.LabelsView;

public class RecommendedExpertsAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {


    private Context context;

    public RecommendedExpertsAdapter(Context context) {
        super(R.layout.item_expert_list_lay, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item, int indexPos) {
        ImageView show_img = helper.getView(R.id.show_img);
        ImageView levelimg = helper.getView(R.id.levelimg);
        ImageView level_big_img = helper.getView(R.id.level_big_img);
        ImageView auther_img = helper.getView(R.id.auther_img);
        ImageView case_img = helper.getView(R.id.case_img);

        LabelsView labels = helper.getView(R.id.labels);
        TextView year_txt = helper.getView(R.id.year_txt);
        TextView sucess_txt = helper.getView(R.id.sucess_txt);
        TextView sellnum_txt = helper.getView(R.id.sellnum_txt);
        TextView action_txt = helper.getView(R.id.action_txt);

        TextView title_txt = helper.getView(R.id.title_txt);
        title_txt.setText(item.getName());

        TextView score_txt = helper.getView(R.id.score_txt);
        score_txt.setText(item.getScore_avg() + "分");
        TextView area_txt = helper.getView(R.id.area_txt);
        area_txt.setText(item.getArea());

        ShowUtils.showCoclorTxt(item.getCase_count() + "次", sucess_txt, "#FF410F", 1);
        ShowUtils.showCoclorTxt(item.getService_num() + "项目", sellnum_txt, "#FF410F", 2);
        ShowUtils.showCoclorTxt(item.getCollect() + "关注", action_txt, "#FF410F", 2);
        String year_num = item.getYear_num();
        // A store age of "0" hides the years tag. Any other value, null included, is shown with
        // the store-years suffix.
        if ("0".equals(year_num)) {
            year_txt.setVisibility(View.GONE);
        } else {
            year_txt.setVisibility(View.VISIBLE);
            ShowUtils.showCoclorTxt(year_num + "年店", year_txt, "#FE6D00", 2);
        }
        GlideUtils.displayFormNet(mContext, item.getLogo(), show_img);
        ShowUtils.showLevelImg(item.getLevel(), levelimg);
        ShowUtils.showLevelBigImg(item.getLevel(), level_big_img);
        ShowUtils.showAuthenSmallImg(item.getValidated(), auther_img);
        // Only has_case equal to 1 gives the filled case icon; any other value shows the plain
        // one. The participant card differs here: it tests for a case count above zero.
        if (item.getHas_case() == 1) {
            case_img.setBackgroundResource(R.mipmap.case_icon);

        } else {
            case_img.setBackgroundResource(R.mipmap.case_nor_icon);
        }

        // The label list is passed as it is, and each label shows its string unchanged.
        labels.setLabels(item.getLabel(), new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });

    }
}
