/*
 * Draws each followed shop from a ShopListBean into the item_my_action row: its name, score, area,
 * logo, level and verification images, case icon, colored counts, optional shop-age text and
 * labels. An int edit mode decides whether each row shows a selection image, which reflects the
 * bean's isSelect flag; the activity changes that flag, and setEditMode redraws every row when the
 * mode switches. Rows arrive through the activity's setNewData and addData calls.
 */
package com.fenvoro.fenvoro.ui.mine.action;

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

public class MyActionAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {

    /**
     * Must match the activity's non-edit value of 0, because the activity passes its own mode
     * value to setEditMode.
     */
    private final static int MYLIVE_MODE_CHECK = 0;   //非编辑模式
    int mEditMode = MYLIVE_MODE_CHECK;
    private Context context;

    public MyActionAdapter(Context context) {
        // No initial data is passed; the activity supplies rows later through setNewData and
        // addData.
        super(R.layout.item_my_action, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item, int layoutPosition) {
        ImageView check_box = (ImageView) helper.getView(R.id.check_box);
        ImageView show_img = (ImageView) helper.getView(R.id.show_img);
        ImageView levelImg = (ImageView) helper.getView(R.id.levelimg);
        ImageView level_big_img = (ImageView) helper.getView(R.id.level_big_img);
        ImageView auther_img = (ImageView) helper.getView(R.id.auther_img);
        ImageView case_img = (ImageView) helper.getView(R.id.case_img);
        LabelsView labels = (LabelsView) helper.getView(R.id.labels);
        TextView year_txt = (TextView) helper.getView(R.id.year_txt);
        TextView sucess_txt = (TextView) helper.getView(R.id.sucess_txt);
        TextView sellnum_txt = (TextView) helper.getView(R.id.sellnum_txt);
        TextView action_txt = (TextView) helper.getView(R.id.action_txt);
        TextView title_txt = (TextView) helper.getView(R.id.title_txt);
        title_txt.setText(item.getName());
        TextView score_txt = (TextView) helper.getView(R.id.score_txt);
        score_txt.setText(item.getScore_avg() + "分");
        TextView area_txt = (TextView) helper.getView(R.id.area_txt);
        area_txt.setText(item.getArea());
        GlideUtils.displayFormNet(mContext, item.getLogo(), show_img);
        ShowUtils.showLevelImg(item.getLevel(), levelImg);
        ShowUtils.showLevelBigImg(item.getLevel(), level_big_img);
        ShowUtils.showAuthenImg(item.getValidated(), auther_img);
        // Only a has_case value of 1 shows the case icon; every other value shows the other icon.
        if (item.getHas_case() == 1) {
            case_img.setBackgroundResource(R.mipmap.case_icon);
        } else {
            case_img.setBackgroundResource(R.mipmap.case_nor_icon);
        }
        ShowUtils.showCoclorTxt(item.getCase_count() + "次", sucess_txt, "#FF410F", 1);
        ShowUtils.showCoclorTxt(item.getService_num() + "项目", sellnum_txt, "#FF410F", 2);
        ShowUtils.showCoclorTxt(item.getCollect() + "关注", action_txt, "#FF410F", 2);
        String year_num = item.getYear_num();
        // The shop-age text is hidden only when year_num is exactly the string "0"; any other
        // value is shown with a year suffix.
        if ("0".equals(year_num)) {
            year_txt.setVisibility(View.GONE);
        } else {
            year_txt.setVisibility(View.VISIBLE);
            ShowUtils.showCoclorTxt(year_num + "年店", year_txt, "#FE6D00", 2);
        }
        // Each label string is shown exactly as given.
        labels.setLabels(item.getLabel(), new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        // Any mode other than 0 counts as edit mode and shows the selection image for the row's
        // isSelect state.
        if (mEditMode == MYLIVE_MODE_CHECK) {
            check_box.setVisibility(View.GONE);
        } else {
            check_box.setVisibility(View.VISIBLE);
            if (item.isSelect) {
                check_box.setBackgroundResource(R.mipmap.ic_checked);
            } else {
                check_box.setBackgroundResource(R.mipmap.ic_uncheck);
            }
        }
    }

    /**
     * Redraws the whole list so that every visible row updates its selection image at once.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

}
