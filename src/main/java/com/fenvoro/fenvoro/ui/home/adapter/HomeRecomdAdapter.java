/*
 * Renders HomeRecommenBean entries in item_home_recomd_layout. Each row is either a "more" entry,
 * picked by store id "-999", showing only a link that opens FindExpertActivity, or a full card
 * with icon, logo, name, level and validation badges, a case icon and a joined label list. Images
 * load through GlideUtils and badges through ShowUtils, both given the context stored at
 * construction.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.HomeRecommenBean;
import com.fenvoro.fenvoro.ui.home.find_expert.FindExpertActivity;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRecomdAdapter extends BaseQuickAdapter<HomeRecommenBean,BaseViewHolder> {
    private Context mContext;

    public HomeRecomdAdapter(Context context) {
        super(R.layout.item_home_recomd_layout,null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommenBean item, int position) {
        CircleImageView showImg = helper.getView(R.id.show_img);
        TextView clickMore = helper.getView(R.id.click_nore);
        ImageView leftImg = helper.getView(R.id.left_img);
        ImageView levelImg = helper.getView(R.id.level_img);
        ImageView autherImg = helper.getView(R.id.auther_img);
        ImageView caseImg = helper.getView(R.id.case_img);
        RelativeLayout showLay = helper.getView(R.id.show_lay);
        LinearLayout skllLay = helper.getView(R.id.skll_lay);
        // Each branch sets the visibility of both views because rows are reused between the two
        // kinds.
        if (item.getStore_id().equals("-999")){
            clickMore.setVisibility(View.VISIBLE);
            showLay.setVisibility(View.GONE);
        }else {
            showLay.setVisibility(View.VISIBLE);
            clickMore.setVisibility(View.GONE);
            GlideUtils.diaplyUserPhoto(mContext,item.getIcon(),leftImg);
            GlideUtils.diaplyUserPhoto(mContext,item.getLogo(),showImg);
            // The "" prefix turns a null name into the text "null" instead of passing null.
            helper.setText(R.id.title_txt,""+item.getName());
            ShowUtils.showLevelImg(item.getLevel(),levelImg);
            ShowUtils.showAuthenSmallImg(item.getValidated(),autherImg);
            // Only a has_case of exactly 1 shows case_icon; any other value shows case_nor_icon.
            if (item.getHas_case() == 1){
                caseImg.setBackgroundResource(R.mipmap.case_icon);
            }else {
                caseImg.setBackgroundResource(R.mipmap.case_nor_icon);
            }
            // getLabel must return a list, since the loop iterates it directly.
            List<String> lables = item.getLabel();
            String content = "";
            // Labels are joined with "、" and the trailing separator is cut below: ["A","B"] gives
            // "A、B、" and then "A、B".
            for (String label : lables){
                content += label+"、";
            }
            if (content.length() > 0){
                content = content.substring(0,content.length()-1);
            }
            // An empty list leaves the text empty, so the skill row is INVISIBLE, which keeps its
            // space rather than collapsing it.
            if (content.length() == 0){
                skllLay.setVisibility(View.INVISIBLE);
            }else {
                skllLay.setVisibility(View.VISIBLE);
                helper.setText(R.id.skll_txt,content);
            }
        }
        // The listener is set on every row, but it only matters when clickMore is visible, that is
        // for "-999" rows.
        clickMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, FindExpertActivity.class));
            }
        });
    }
}
