/*
 * Renders each OffLineBean into an item_my_offline row: title, area, a formatted date line, an
 * optional number and a status label chosen from the numeric status.
 */
package com.fenvoro.fenvoro.ui.mine.offline;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.OffLineBean;
import com.fenvoro.fenvoro.utils.ShowUtils;

public class MyOfflineAdapter extends BaseQuickAdapter<OffLineBean,BaseViewHolder> {
    private Context context;
    public MyOfflineAdapter(Context context) {
     // Starts with no rows; the activity fills it later through setNewData and addData.
     super(R.layout.item_my_offline,null);
     this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineBean item, int position) {
        helper.setText(R.id.title_txt,item.getTitle());
        helper.setText(R.id.area_txt,item.getArea());
        // addtime is formatted by ShowUtils.timeStamp2Date with a year-month-day pattern and shown
        // after a fixed prefix.
        helper.setText(R.id.time_txt,"委托时间："+ ShowUtils.timeStamp2Date(item.getAddtime(),"yyyy-MM-dd"));
        String oid = item.getOid();
        // An empty or null oid sets blank text rather than skipping the call, which also clears
        // any number a recycled row still showed.
        if(TextUtils.isEmpty(oid)){
            helper.setText(R.id.oid_txt,"");
        }else{
            helper.setText(R.id.oid_txt,"NO："+ oid);
        }
        int status = item.getStatus();
        // Statuses 1 to 6 each map to one label; any other value, such as 0 or 7, leaves this
        // empty, so a recycled row never keeps a stale label.
        String statusTxt = "";
        if(status == 1){
            statusTxt = "等待审核";
        }else if(status == 2){
            statusTxt = "审核失败";
        }
        else if(status == 3){
            statusTxt = "对接中";
        }
        else if(status == 4){
            statusTxt = "已下架";
        }
        else if(status == 5){
            statusTxt = "不匹配";
        }
        else if(status == 6){
            statusTxt = "对接成功";
        }
        helper.setText(R.id.status_txt,statusTxt);
    }
}
