/*
 * Binds the right-hand category panel. Each group row shows an optional heading and a grid of
 * options, and the selection flags live on the option beans themselves. Tapping an option toggles
 * it, with the first option excluding all the others. The handler then redraws the grid from those
 * same beans and calls the listener passed to the constructor, so the caller can read the new
 * selection.
 */
package com.fenvoro.fenvoro.ui.expert.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.ShopCateBean;
import com.fenvoro.fenvoro.utils.view.ExpandGridView;

/**
 * 分类右侧列表
 */
public class ExpertTypeBottomAdapter extends BaseQuickAdapter<ShopCateBean.ListBeanX, BaseViewHolder> {
    private Context context;
    /**
     * May be null. Taps then still change the selection, but no one is notified.
     */
    private OnItemClickListener clickListener;

    public ExpertTypeBottomAdapter(Context pContext,OnItemClickListener pClickListener) {
        super(R.layout.item_expert_type_bottom, null);
        context = pContext;
        clickListener = pClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCateBean.ListBeanX listBeanX, final int familyPosition) {
        TextView top_txt = holder.getView(R.id.top_txt);
        final ExpandGridView grid_view = holder.getView(R.id.grid_view);
        String className = listBeanX.getClass_name();
        // Clears the text as well as hiding it, so a recycled row does not hold a previous group's
        // heading.
        if (TextUtils.isEmpty(className)) {
            top_txt.setVisibility(View.GONE);
            top_txt.setText("");
        } else {
            top_txt.setVisibility(View.VISIBLE);
            top_txt.setText(className);
        }

        // A new grid adapter is made on every bind, over the same bean list the click handler
        // changes. Selection survives rebinding because it is stored in the beans, not in the
        // adapter.
        GridViewAdapter adapter = new GridViewAdapter(context, listBeanX.getList());
        grid_view.setAdapter(adapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopCateBean.ListBeanX.ListBean listBean = listBeanX.getList().get(position);
                // Tapping a selected option just deselects it, so a group can end up with nothing
                // selected.
                if (listBean.isSelect()) {
                    listBean.setSelect(false);
                } else {
                    // the first entry excludes all others
                    if (position == 0) {
                        for (int i = 1; i < listBeanX.getList().size(); i++) {
                            ShopCateBean.ListBeanX.ListBean tempBean = listBeanX.getList().get(i);
                            tempBean.setSelect(false);
                        }
                    } else {
                        // Picking any later option drops the first one, while later options can be
                        // selected together. With options A, B, C and A selected, tapping C leaves
                        // only C selected, and tapping B then leaves B and C.
                        ShopCateBean.ListBeanX.ListBean firstBean = listBeanX.getList().get(0);
                        if (firstBean.isSelect()) {
                            firstBean.setSelect(false);
                        }
                    }
                    listBean.setSelect(true);
                }
                // Redraws only this grid from the changed beans. The outer list is not refreshed.
                adapter.notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
