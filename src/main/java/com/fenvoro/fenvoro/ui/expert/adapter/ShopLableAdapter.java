/*
 * Shows a list of plain strings as labels, one per row, by writing each string into the row's
 * title view.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;

public class ShopLableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public ShopLableAdapter(Context context) {
        // Begins with no data; the label strings are set on the adapter later.
        super(R.layout.item_shope_lable,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int positon) {
        ((TextView)helper.getView(R.id.title_txt)).setText(item);

    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the data list.
        return super.getItemCount();
    }
}
