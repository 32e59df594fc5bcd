/*
 * Binds an evaluation entry to a review row. It shows the reviewer name, a date made from addtime
 * through ShowUtils, the title, the trade amount, the review text, the average score as text and
 * as stars, and an avatar loaded through GlideUtils.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.EvalueListBean;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.hedgehog.ratingbar.RatingBar;

public class ShopServiceRightAdapter extends BaseQuickAdapter<EvalueListBean, BaseViewHolder> {

    private Context context;

    public ShopServiceRightAdapter(Context context) {
        super(R.layout.shopserviceseright_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvalueListBean item, int positon) {
        ImageView iv_show = helper.getView(R.id.show_img);
        ((TextView)helper.getView(R.id.name_txt)).setText(item.getParty_a());
        ((TextView)helper.getView(R.id.time_txt)).setText(ShowUtils.timeStamp2Date(item.getAddtime(),""));
        ((TextView)helper.getView(R.id.titlename_txt)).setText(item.getTitle());
        ((TextView)helper.getView(R.id.price_txt)).setText("交易金额："+item.getAmount());
        ((TextView)helper.getView(R.id.content_txt)).setText(item.getEvalue());
        ((TextView)helper.getView(R.id.score_txt)).setText(item.getScore_avg()+"分");
        ((RatingBar)helper.getView(R.id.ratingbar)).setStar(item.getScore_avg());
        // Loads the avatar with the context given to the constructor into the image view fetched
        // at the start of convert.
        GlideUtils.displayFormNet(context,item.getAvatar(),iv_show);
    }
}
