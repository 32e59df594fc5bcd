/*
 * Supplies rows for an AdapterView from a list of category entries, inflating one item layout per
 * row and showing each entry's category name. Rows are recycled through a tag object that caches
 * the row's three child views. Every bind restyles the row from the entry's isSelect flag, so the
 * highlight changes when the caller updates flags in the list it passed in and refreshes the view.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopCateBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, not a copy, so changes the
     * caller makes show up after a refresh.
     */
    private List<ShopCateBean.ListBeanX.ListBean> mNameList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    LinearLayout.LayoutParams params;

    public GridViewAdapter(Context context,List<ShopCateBean.ListBeanX.ListBean> nameList) {
        mNameList = nameList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }
    @Override
    public int getCount() {
        return mNameList.size();
    }
    @Override
    public Object getItem(int item) {
        return mNameList.get(item);
    }
    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so an entry's id changes if the list is reordered.
        return id;
    }
    @Override
    public View getView(int postion, View convertView, ViewGroup viewGroup) {
        ItemViewTag viewTag;
        // 构造item的布局界面
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gridview_item, null);
            viewTag = new ItemViewTag((RelativeLayout) convertView.findViewById(R.id.bg_lay),
                    (ImageView) convertView.findViewById(R.id.sel_img),
                    (TextView) convertView.findViewById(R.id.content_txt));
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        viewTag.contenttxt.setText(mNameList.get(postion).getCate_name());
        // Both branches set text color, background and image visibility, so a recycled row never
        // keeps the styling of the entry it showed before.
        if (mNameList.get(postion).isSelect()){
            viewTag.contenttxt.setTextColor(0xffff410f);
            viewTag.bgLay.setBackgroundColor(0xffffe8e2);
            viewTag.selImg.setVisibility(View.VISIBLE);
        }else{
            viewTag.contenttxt.setTextColor(0xff333333);
            viewTag.bgLay.setBackgroundColor(0xffffffff);
            viewTag.selImg.setVisibility(View.GONE);
        }
        return convertView;

    }

    class ItemViewTag {
        protected RelativeLayout bgLay;
        protected TextView contenttxt;
        protected ImageView selImg;

        public ItemViewTag(RelativeLayout bgLay, ImageView selImg,TextView contenttxt) {
            this.bgLay = bgLay;
            this.contenttxt = contenttxt;
            this.selImg = selImg;
        }

    }
}
