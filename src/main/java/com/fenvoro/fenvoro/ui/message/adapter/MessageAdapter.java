/*
 * Draws each message row with its send time and title, a red dot while view_status is "0", and the
 * content followed by a coloured, tappable label. Tapping the label opens FundtInfoActivity for
 * the row's target id. convert builds the text through getClickableSpan, which wraps the click
 * listener in Clickable.
 */
package com.fenvoro.fenvoro.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.MsgListBean;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.utils.ShowUtils;

public class MessageAdapter extends BaseQuickAdapter<MsgListBean, BaseViewHolder> {
  private Context context;

  public MessageAdapter(Context context) {
    // Starts with no data; the fragment supplies rows later through setNewData and addData.
    super(R.layout.message_adapter_item, null);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder holder, MsgListBean bean, int i) {
    // Registers bg_lay for child clicks, so taps on it reach the fragment's
    // OnItemChildClickListener.
    holder.addOnClickListener(R.id.bg_lay);
    TextView time_txt = holder.getView(R.id.time_txt);
    time_txt.setText(ShowUtils.timeStamp2Date(bean.getSendtime(), ""));
    TextView title_txt = holder.getView(R.id.title_txt);
    title_txt.setText(bean.getTitle());
    TextView content_txt = holder.getView(R.id.content_txt);
    ImageView red_img = holder.getView(R.id.red_img);
    // Any view_status other than "0", including null, hides the dot.
    if ("0".equals(bean.getView_status())) red_img.setVisibility(View.VISIBLE);
    else red_img.setVisibility(View.GONE);
    String content = bean.getContent();
    String contentString = content + " 查看订单>";
    // The spans run from content.length() to the end, so they cover the leading space and the
    // label. For example, a 3-character content gives a 9-character string with spans on 3 to 9.
    SpannableString spannableString = getClickableSpan(context, contentString, content.length(), contentString.length(), bean);
    content_txt.setText(spannableString);
    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    content_txt.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private SpannableString getClickableSpan(Context context, String string, int start, int end, MsgListBean bean) {
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View widget) {
        // The row's target_id is sent to the detail screen under the "bid_id" extra.
        String bid_id = bean.getTarget_id();
        Intent intent = new Intent(context, FundtInfoActivity.class);
        intent.putExtra("bid_id", bid_id);
        context.startActivity(intent);
      }
    };
    SpannableString spannableString = new SpannableString(string);
    spannableString.setSpan(new Clickable(onClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF410F"));
    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    return spannableString;
  }

  class Clickable extends ClickableSpan implements View.OnClickListener {
    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
      mListener = listener;
    }

    @Override
    public void onClick(View widget) {
      mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Uses the paint's link colour and removes the default underline that ClickableSpan would
      // draw.
      ds.setColor(ds.linkColor);
      ds.setUnderlineText(false);
    }
  }
}
