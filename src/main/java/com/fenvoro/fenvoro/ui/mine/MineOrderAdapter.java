/*
 * Fills each row of an order list from an OrderlistBean, using one row layout for every item. The
 * title is copied directly, the status text is picked from the order's status code, and the step
 * icon is picked from its originate value. BaseQuickAdapter calls convert for each row it binds,
 * handing it a holder for the row's views.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.OrderlistBean;

public class MineOrderAdapter extends BaseQuickAdapter<OrderlistBean,BaseViewHolder> {
        private Context context;
    public MineOrderAdapter(Context context) {
            // No initial data list is given here, so items have to be supplied through the base
            // adapter before any rows appear.
            super(R.layout.add_order_layout, null);
            this.context=context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderlistBean item,int position) {
          TextView title= (TextView) helper.getView(R.id.order_title);
          TextView status= (TextView) helper.getView(R.id.status_txt);
          ImageView step_img= (ImageView) helper.getView(R.id.step_img);
          title.setText(item.getTitle());
            // Comparing from the literal side means a null status falls through every branch
            // without an exception. Null or any code outside "1" to "6" leaves state_txt empty,
            // which clears text left over in a reused row.
            String state=item.getStatus();
            String state_txt="";
            if ("1".equals(state))//待签约
            {
                state_txt="待签约";
            }else if ("2".equals(state))//执行中
            {
                state_txt="执行中";
            }
          else if ("3".equals(state))//待评价
            {
                state_txt="待评价";
            }
            else if ("4".equals(state))//退款中
            {
                state_txt="退款中";
            }
            else if ("5".equals(state))//已完成
            {
                state_txt="已完成";
            }
            else if ("6".equals(state))//已取消
            {
                state_txt="已取消";
            }

            status.setText(state_txt);
            // Only 1 and 2 set a background. Any other value leaves whatever background the reused
            // view last had.
            int originate=item.getOriginate();
                if (originate==1)
                {
                    step_img.setBackgroundResource(R.mipmap.employ_order_icon);
                }
                else if (originate==2)
                {
                    step_img.setBackgroundResource(R.mipmap.participate_icon);
                }
        }
    }
