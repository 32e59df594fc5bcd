/*
 * Binds service rows: name, price, an image, and a success count and score coloured through
 * ShowUtils.showCoclorTxt. A description line lists the service's scenes joined by a separator.
 * That line is hidden when the joined text is empty, and both branches reset it so a recycled row
 * does not keep the previous service's text.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopServiceBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

import java.util.List;

/**
 * 服务列表
 */
public class FindServiceAdapter extends BaseQuickAdapter<ShopServiceBean, BaseViewHolder> {
    private Context context;

    public FindServiceAdapter(Context pContext) {
        super(R.layout.item_expert_service_lay, null);
        context = pContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopServiceBean serviceBean, int i) {
        ImageView show_img = holder.getView(R.id.show_img);
        LinearLayout show_recom = holder.getView(R.id.show_recom);
        TextView des_txt = holder.getView(R.id.des_txt);
        TextView sucess_txt = holder.getView(R.id.sucess_txt);
        TextView score_txt = holder.getView(R.id.score_txt);
        TextView title_txt = holder.getView(R.id.title_txt);
        title_txt.setText(serviceBean.getName());
        TextView price_txt = holder.getView(R.id.price_txt);
        price_txt.setText(serviceBean.getService_price());
        GlideUtils.displayService(mContext, serviceBean.getImage(), show_img);

        int success = serviceBean.getSuccess();
        int score = serviceBean.getScore();
        ShowUtils.showCoclorTxt(success + "笔", sucess_txt, "#FF410F", 1);
        ShowUtils.showCoclorTxt(score + "分", score_txt, "#FF410F", 1);
        // getScene must not return null here, because the loop iterates it directly.
        List<String> scenes = serviceBean.getScene();
        String allScene = "";
        // Adds a separator after every scene, then trims the last one: ["A", "B"] gives "A、B、" and
        // then "A、B". An empty list leaves the string empty and skips the trim.
        for (String s : scenes) {
            allScene += s + "、";
        }
        if (allScene.length() > 0) {
            allScene = allScene.substring(0, allScene.length() - 1);
        }

        // The description shows only when the joined text is non-empty, prefixed by the label.
        if (!TextUtils.isEmpty(allScene)) {
            des_txt.setVisibility(View.VISIBLE);
            des_txt.setText("适用：" + allScene);
        } else {
            des_txt.setText("");
            des_txt.setVisibility(View.GONE);
        }

    }
}
