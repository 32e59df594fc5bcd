/*
 * Draws each collected-service row: the title, the price, the success count and score in a
 * highlight color, the image, a joined list of scenes and a check image. The check image appears
 * only when the edit mode set through setEditMode differs from MYLIVE_MODE_CHECK, and it shows
 * each item's isSelect flag. MyCollectActivity supplies the data and toggles the flags; this
 * adapter only reads them.
 */
package com.fenvoro.fenvoro.ui.mine.collect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<ShopServiceBean, BaseViewHolder> {

    private Context context;
    /**
     * Compared only against MYLIVE_MODE_CHECK, so any other value counts as edit mode.
     */
    int mEditMode = 0;
    /**
     * Redraws every row so the check images show or hide at once.
     */
    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        notifyDataSetChanged();
    }

    private static final int MYLIVE_MODE_CHECK = 0;    // 浏览模式

    public MyCollectAdapter(Context context) {
        // Starts with no rows; the activity fills it later through setNewData and addData.
        super(R.layout.item_my_collect, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceBean item, int position) {
        ImageView checkBox = helper.getView(R.id.check_box);
        ImageView showImg = helper.getView(R.id.show_img);
        TextView desTxt = helper.getView(R.id.des_txt);
        TextView sucessText = helper.getView(R.id.sucess_txt);
        TextView scoreText = helper.getView(R.id.score_txt);

        ((TextView)helper.getView(R.id.title_txt)).setText(item.getName());
        ((TextView)helper.getView(R.id.price_txt)).setText(item.getService_price());
        ShowUtils.showCoclorTxt(item.getSuccess() + "笔", sucessText, "#FF410F", 1);
        ShowUtils.showCoclorTxt(item.getScore() + "分", scoreText, "#FF410F", 1);

        GlideUtils.displayFormNet(mContext, item.getImage(), showImg);

        List<String> scenes = item.getScene();
        String temp = "";
        // Joins the scenes with "、", so ["a","b"] becomes "a、b" after the trailing mark is
        // trimmed; getScene must not return null or the loop throws.
        for(String scene: scenes){
            temp += scene + "、";
        }
        if(temp.length() > 0){
            temp = temp.substring(0, temp.length() - 1);
        }

        // The empty case sets "" explicitly so that a reused row view does not keep the previous
        // item's text.
        if(!TextUtils.isEmpty(temp)){
            desTxt.setText("适用：" + temp);
        }else{
            desTxt.setText("");
        }
        if (mEditMode == MYLIVE_MODE_CHECK) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            // Edit mode picks the checked or unchecked image from the item's isSelect flag, which
            // the activity sets on taps and on select-all.
            if (item.isSelect) {
                checkBox.setBackgroundResource(R.mipmap.ic_checked);
            } else {
                checkBox.setBackgroundResource(R.mipmap.ic_uncheck);
            }
        }
    }
}
