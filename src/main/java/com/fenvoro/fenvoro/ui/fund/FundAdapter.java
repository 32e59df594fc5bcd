package com.fenvoro.fenvoro.ui.fund;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundBean;

/**
 * Binds one FundBean per row of item_fund_lay. The list starts empty and is filled by the
 * fragment.
 */
public class FundAdapter extends BaseQuickAdapter<FundBean, BaseViewHolder> {
    private Context context;
    public FundAdapter(Context context){
        super(R.layout.item_fund_lay,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FundBean item,int position) {
        helper.setText(R.id.store_name,"合作方："+item.getStore_name())
                .setText(R.id.task_name,item.getTitle())
                .setText(R.id.link_me,item.getName())
                .setText(R.id.task_num,"项目编号："+item.getTask_id());
        // Keeps the first three and last four digits, e.g. 13812345678 shows as 138****5678. A
        // number shorter than four characters is shown unchanged, a missing one as empty.
        String phone=item.getMobile()==null?"":item.getMobile();
        if(phone.length()>= 4){
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        }
                helper.setText(R.id.phone_txt,"联系电话："+phone);


    }
}
