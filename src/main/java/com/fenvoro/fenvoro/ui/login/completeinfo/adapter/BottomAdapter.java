/*
 * Binds each category bean in the bottom, multi-select grid. Every row shows the icon loaded with
 * Glide, the name, and a marker whose image depends on isSelect. The activity toggles the flags
 * and then calls notifyDataSetChanged, which reruns convert.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CateListBean;

public class BottomAdapter extends BaseQuickAdapter<CateListBean,BaseViewHolder>{
    private Context context;
    public BottomAdapter(Context context) {
        // Passing null data starts the adapter empty until the activity calls setNewData.
        super(R.layout.complete_bottom_adapter_item, null);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateListBean item, int position) {

        ImageView proImg = (ImageView) helper.getView(R.id.show_img);
        // The icon is loaded through the base adapter's mContext, not through the context field.
        Glide.with(mContext).load(item.getIcon()).into(proImg);

        // Prefixing with "" turns the name into a String, so a null name is shown as the text
        // "null".
        helper.setText(R.id.cate_name,""+item.getCate_name());


        ImageView selImg = (ImageView) helper.getView(R.id.sel_img);
        if (item.isSelect()){
            selImg.setBackgroundResource(R.mipmap.sel_jia);
        }else {
            selImg.setBackgroundResource(R.mipmap.sel_jia_nor);
        }
    }
}
