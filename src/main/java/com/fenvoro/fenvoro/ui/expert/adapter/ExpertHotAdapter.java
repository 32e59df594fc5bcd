/*
 * Shows hot-expert cards, each sized to a third of the screen width minus a margin, using
 * BaseQuickAdapter rows. The bean for a row comes from the list given to the constructor, not from
 * the item passed to convert. getItemCount reports an endless count, so positions wrap around that
 * list. Each card gets a name, an avatar, and two numbers styled the same way as in
 * AutoPollAdapter.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ExpertInfoBean;
import com.fenvoro.fenvoro.utils.BGAPhotoPickerUtil;
import com.fenvoro.fenvoro.utils.GlideUtils;

import java.util.List;

public class ExpertHotAdapter extends BaseQuickAdapter<ExpertInfoBean, BaseViewHolder> {
    private Context context;
    /**
     * Source for every bound row. convert indexes this list, not the adapter's own data.
     */
    private List<ExpertInfoBean> datas;

    public ExpertHotAdapter(Context pContext, List<ExpertInfoBean> pDatas) {
        super(R.layout.experthot_adapter_item, null);
        context = pContext;
        datas = pDatas;
    }


    @Override
    protected void convert(BaseViewHolder holder, ExpertInfoBean expertInfoBean, int position) {
        // Wraps the huge adapter position into the list: position 7 with 3 experts gives index 1.
        // getItemCount returns 0 for an empty list, so no row is bound then and this modulo is not
        // reached.
        int realPositin = position % datas.size();
        ExpertInfoBean shopInfo = datas.get(realPositin);


        LinearLayout item_bg = holder.getView(R.id.item_bg);

        ImageView show_img = holder.getView(R.id.show_img);
        ImageView level_img = holder.getView(R.id.level_img);
        TextView left_txt = holder.getView(R.id.left_txt);
        TextView right_txt = holder.getView(R.id.right_txt);

        TextView name_txt = holder.getView(R.id.name_txt);
        name_txt.setText(shopInfo.getUsername());

        // The cast relies on the row's parent being a RecyclerView. Integer division sets the
        // width: a screen width of 1080 gives 1080 / 3 - 10 = 350.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item_bg.getLayoutParams();
        params.width = BGAPhotoPickerUtil.getScreenWidth() / 3 - 10;
        item_bg.setLayoutParams(params);

        GlideUtils.diaplyUserPhoto(context, shopInfo.getLogo(), show_img);

        // The digits get 14dp and the colour, and the final suffix character gets 8dp, using the
        // same index ranges as the AutoPollAdapter example.
        SpannableString numSpan = new SpannableString(shopInfo.getSuccess_case() + "个");
        numSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, numSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpan.setSpan(new AbsoluteSizeSpan(8, true), numSpan.length() - 1, numSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF410F")), 0, numSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        left_txt.setText(numSpan);

        SpannableString fensSpan = new SpannableString(shopInfo.getCustomer_eval() + "分");
        fensSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, fensSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fensSpan.setSpan(new AbsoluteSizeSpan(8, true), fensSpan.length() - 1, fensSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fensSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), 0, fensSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        right_txt.setText(fensSpan);

    }

    @Override
    public int getItemCount() {
        // The endless count depends on the modulo above to stay inside the list, so an empty list
        // shows no rows.
        return datas.size() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
