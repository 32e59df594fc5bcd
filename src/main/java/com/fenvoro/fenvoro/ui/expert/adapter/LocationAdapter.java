/*
 * Binds each area entry to a dropdown list row by handing its full name and selection flag to the
 * row's custom item view, which draws the row itself.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.utils.menu.DropdownListItemView;

public class LocationAdapter extends BaseQuickAdapter<AreaDateBean, BaseViewHolder> {

    private Context context;

    public LocationAdapter(Context context) {
        // Starts with no rows; data is supplied to the base adapter later.
        super(R.layout.dropdown_tab_list_item,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaDateBean item, int positon) {
        DropdownListItemView listitem = helper.getView(R.id.list_item);
        listitem.bind(item.getFullName(),item.isSelect());
    }
}
