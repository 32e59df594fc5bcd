/*
 * Binds case list rows. Each row gets a thumbnail loaded via GlideUtils and text fields set
 * directly through the holder's setText. The add time is formatted with a yyyy-MM-dd pattern, and
 * the cycle is shown in days. The level drives both a badge image and whether the bottom block is
 * visible.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CaseListBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

/**
 * 案例列表
 */
public class FindCaseAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {
    private Context context;

    public FindCaseAdapter(Context pContext) {
        super(R.layout.item_find_case_lay, null);
        context = pContext;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaseListBean caseListBean, int position) {
        ImageView imageView = baseViewHolder.getView(R.id.show_img);
        ImageView levelimg = baseViewHolder.getView(R.id.level_img);
        RelativeLayout bottom_lay = baseViewHolder.getView(R.id.bottom_lay);
        GlideUtils.displayService(mContext, caseListBean.getThumb(), imageView);
        baseViewHolder.setText(R.id.case_name_txt, caseListBean.getTitle());
        baseViewHolder.setText(R.id.case_num_txt, caseListBean.getId());
        baseViewHolder.setText(R.id.area_txt, caseListBean.getArea_name());
        // The pattern keeps only year, month and day, so the time of day is dropped.
        baseViewHolder.setText(R.id.time_txt, ShowUtils.timeStamp2Date(caseListBean.getAddtime(), "yyyy-MM-dd"));
        baseViewHolder.setText(R.id.cate_name, caseListBean.getCate_name());
        baseViewHolder.setText(R.id.week_time, "对接周期：" + caseListBean.getQuantum() + "天");
        baseViewHolder.setText(R.id.price_txt, caseListBean.getPrice());
        baseViewHolder.setText(R.id.store_name, caseListBean.getStore_name());

        String level = caseListBean.getLevel();
        // The level is compared as text. Exactly "0" hides the bottom block, and every other
        // value, null included, shows it. The level badge is set in both cases.
        if ("0".equals(level)) {
            bottom_lay.setVisibility(View.GONE);
        } else {
            bottom_lay.setVisibility(View.VISIBLE);
        }

        ShowUtils.showLevelImg(level, levelimg);

    }

}
