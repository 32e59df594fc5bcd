/*
 * Binds a service entry to a row: name, price, success count with a 笔 suffix, score with a 分
 * suffix and a picture loaded through GlideUtils. A line listing the entry's scenes is shown only
 * when the joined text is not empty.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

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

import java.util.List;

public class ShopSendServiceAdapter extends BaseQuickAdapter<ShopServiceBean, BaseViewHolder> {

    private Context context;

    public ShopSendServiceAdapter(Context context) {
        super(R.layout.shop_send_service_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceBean item, int positon) {
        ImageView iv_show = helper.getView(R.id.show_img);
        TextView des_txt =  helper.getView(R.id.des_txt);
        ((TextView)helper.getView(R.id.title_txt)).setText(item.getName());
        ((TextView)helper.getView(R.id.price_txt)).setText(item.getService_price());
        ((TextView)helper.getView(R.id.sucess_txt)).setText(""+item.getSuccess()+"笔");
        ((TextView)helper.getView(R.id.score_txt)).setText(""+item.getScore()+"分");
        GlideUtils.displayService(mContext,item.getImage(),iv_show);
        List<String> stringList = item.getScene();
        String data = "";
        // Joins the scenes with 、 and then drops the trailing separator, so ["a","b"] gives "a、b、"
        // and then "a、b". An empty list leaves data empty, which hides the line.
        for (String scene:stringList){
            data = data+scene+"、";
        }
        if (data.length()>0){
            data = data.substring(0,data.length()-1);
        }
        if (!TextUtils.isEmpty(data)){
            des_txt.setVisibility(View.VISIBLE);
            des_txt.setText("适用："+data);
        }else{
            des_txt.setText("");
            des_txt.setVisibility(View.GONE);
        }
    }
}
