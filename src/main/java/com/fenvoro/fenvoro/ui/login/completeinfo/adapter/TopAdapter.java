/*
 * Binds category beans in the top grid of the step-two screen. Each row shows the icon loaded with
 * Glide, the name, and a c_sel or c_sel_nor marker chosen by isSelect. The activity's click
 * listener keeps only one item selected; this adapter just draws whatever the flags say.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CateListBean;

public class TopAdapter extends BaseQuickAdapter<CateListBean,BaseViewHolder>{
    private Context context;
    public TopAdapter(Context context) {
        // Passing null data starts the adapter empty until setNewData is called.
        super(R.layout.complete_top_adapter_item, null);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateListBean item, int position) {

        ImageView proImg = (ImageView) helper.getView(R.id.show_img);
        Glide.with(mContext).load(item.getIcon()).into(proImg);

        // Concatenating with "" turns a null name into the text "null".
        helper.setText(R.id.cate_name,""+item.getCate_name());


        ImageView selImg = (ImageView) helper.getView(R.id.sel_img);
        if (item.isSelect()){
            selImg.setBackgroundResource(R.mipmap.c_sel);
        }else {
            selImg.setBackgroundResource(R.mipmap.c_sel_nor);
        }
    }
}
