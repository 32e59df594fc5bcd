/*
 * Binds ShopServiceBean items to rows of item_home_like_layout, starting with no data. convert
 * sets no views, so each row shows the layout as inflated whatever the item holds.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopServiceBean;

public class HomeLikeAdapter extends BaseQuickAdapter<ShopServiceBean,BaseViewHolder> {

    private Context context;

    public HomeLikeAdapter(Context context) {
        super(R.layout.item_home_like_layout,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceBean item, int position) {
    }
}
