/*
 * Binds ChooseBean.ChooseListBean items to rows that show the category name and a selection marker
 * taken from isSelect. There is no image. The marker uses the same pair of images as the bottom
 * grid on the step-two screen.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ChooseBean;

public class ChooseListAdapter extends BaseQuickAdapter<ChooseBean.ChooseListBean, BaseViewHolder> {
    private Context context;

    public ChooseListAdapter(Context context) {
        // Passing null data starts the list empty until data is set.
        super(R.layout.choose_lis_adapter_item, null);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseBean.ChooseListBean item, int position) {

        // Concatenating with "" means a null name is shown as "null".
        helper.setText(R.id.cate_name, "" + item.getCate_name());


        ImageView selImg = (ImageView) helper.getView(R.id.sel_img);
        // The marker is redrawn from the flag each time the row is bound, so changing the flag and
        // then notifying the adapter updates it.
        if (item.isSelect()) {
            selImg.setBackgroundResource(R.mipmap.sel_jia);
        } else {
            selImg.setBackgroundResource(R.mipmap.sel_jia_nor);
        }
    }
}
