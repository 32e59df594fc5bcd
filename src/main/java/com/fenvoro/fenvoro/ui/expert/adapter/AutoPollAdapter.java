/*
 * Feeds an endlessly scrolling RecyclerView of expert cards from a fixed list. getItemCount
 * reports Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back onto the list
 * with a modulo, so the rows repeat the list in order. Each card gets a name, an avatar loaded
 * through GlideUtils, and two numbers styled with SpannableString. The constructor stores the
 * caller's list reference, so changes the caller makes to it show up on the next bind.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ExpertInfoBean;
import com.fenvoro.fenvoro.utils.GlideUtils;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    /**
     * Read on every bind. An empty list makes binding a no-op, while the item count stays endless.
     */
    private final List<ExpertInfoBean> mData;

    public AutoPollAdapter(Context pContext, List<ExpertInfoBean> pData) {
        mContext = pContext;
        mData = pData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.experthot_adapter_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Guards the modulo below. With no data, position % 0 would throw ArithmeticException, so
        // the row is left unbound instead.
        if (mData.size() == 0) {
            return;
        }
        // the item count is endless, so wrap the position onto the data
        final ExpertInfoBean shopInfo = mData.get(position % mData.size());
        // A null entry returns early and leaves the holder showing whatever an earlier bind put
        // there.
        if (shopInfo == null) {
            return;
        }
        holder.name_txt.setText(shopInfo.getUsername());
        GlideUtils.diaplyUserPhoto(mContext, shopInfo.getLogo(), holder.show_img);

        // The number and its one-character suffix are styled separately. For a success_case of 12
        // the string is "12个" with length 3. Indices 0 to 2 ("12") get 14dp text and the colour,
        // and index 2 to 3 (the suffix) gets 8dp. The true flag makes AbsoluteSizeSpan sizes dip
        // rather than pixels.
        SpannableString numSpan = new SpannableString(shopInfo.getSuccess_case() + "个");
        numSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, numSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpan.setSpan(new AbsoluteSizeSpan(8, true), numSpan.length() - 1, numSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF410F")), 0, numSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.leftTxt.setText(numSpan);

        // Built the same way as the count above, with a different suffix and colour. A value that
        // renders as "4.8" styles "4.8" large and coloured and the trailing character small.
        SpannableString fensSpan = new SpannableString(shopInfo.getCustomer_eval() + "分");
        fensSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, fensSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fensSpan.setSpan(new AbsoluteSizeSpan(8, true), fensSpan.length() - 1, fensSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fensSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8400")), 0, fensSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.rightTxt.setText(fensSpan);
    }


    @Override
    public int getItemCount() {
        // The count is effectively endless so the list never reaches an end. The modulo in
        // onBindViewHolder keeps every position inside the data.
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the
     * hierarchy each time.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView name_txt;
        ImageView show_img;
        TextView leftTxt;
        TextView rightTxt;

        public BaseViewHolder(View itemView) {
            super(itemView);
            show_img = (ImageView) itemView.findViewById(R.id.show_img);
            leftTxt = (TextView) itemView.findViewById(R.id.left_txt);
            rightTxt = (TextView) itemView.findViewById(R.id.right_txt);
            name_txt = (TextView) itemView.findViewById(R.id.name_txt);
        }

        private void setText(int id, String text) {
            show_img = (ImageView) itemView.findViewById(R.id.show_img);
            leftTxt = (TextView) itemView.findViewById(R.id.left_txt);
            rightTxt = (TextView) itemView.findViewById(R.id.right_txt);
            name_txt = (TextView) itemView.findViewById(R.id.name_txt);
        }
    }
}
