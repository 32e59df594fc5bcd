/*
 * Shows Taskbean items as numbered tabs whose text comes from the row position, not from the item.
 * Only isSelect is read from the item, and it decides the text color and fake-bold state.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.Taskbean;

public class HomeTopAdapter extends BaseQuickAdapter<Taskbean,BaseViewHolder> {
    private Context context;

    public HomeTopAdapter(Context context) {
        super(R.layout.hometop_item,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Taskbean item, int position) {
        TextView textView = helper.getView(R.id.title_txt);
        // Position is zero-based, so the first tab reads "需求1".
        textView.setText("需求"+(position+1));
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(true);
        // Both branches set color and bold because the reused TextView keeps its paint state; the
        // final bold state always follows isSelect.
        if (item.isSelect()){
            textView.setTextColor(Color.parseColor("#FF410F"));
            tp.setFakeBoldText(true);
        }else {
            textView.setTextColor(Color.parseColor("#333333"));
            tp.setFakeBoldText(false);
        }
    }
}
