/*
 * RecyclerView adapter for the left column of the two-level picker. Each LeftViewItem becomes a
 * row whose background marks the highlighted position and whose text colour marks the item's
 * checked flag. selectedPosition changes only through its setter, so the owner sets it and then
 * notifies the adapter to repaint. Taps go to the registered listener with the row's current
 * layout position.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LeftViewItem> list;
    private OnItemClickListener mOnItemClickListener;
    private int selectedPosition = 0;

    public LeftAdapter(Context context, List<LeftViewItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout parameters on the row layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.left_view_item, null);
        return new LeftHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The background follows selectedPosition while the text colour follows the item's own
        // checked flag; the owner must keep the two in step.
        if (position == selectedPosition) {
            ((LeftHolder) holder).itemView.setBackgroundResource(R.color.white);
        } else {
            ((LeftHolder) holder).itemView.setBackgroundResource(R.color.bg_color);
        }
        ((LeftHolder) holder).nameTV.setText(list.get(position).getName());
        if (list.get(position).isChecked()) {
            ((LeftHolder) holder).nameTV.setTextColor(Color.parseColor("#FF410F"));
        } else {
            ((LeftHolder) holder).nameTV.setTextColor(Color.parseColor("#333333"));
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // Rows get a click handler only if a listener is registered when they are bound; rows
            // bound earlier stay without one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the click happens, not captured from position, so the reported
                    // index still fits after rows move.
                    int pos = holder.getLayoutPosition();

                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // 调用这个方法，给adapter设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        //RecyclerView的Item点击事件回调接口
        void onItemClick(View v, int position);
    }


    public class LeftHolder extends RecyclerView.ViewHolder {
        private TextView nameTV;
        private ImageView left_item_arrow;

        public LeftHolder(View view) {
            super(view);
            nameTV = (TextView) view.findViewById(R.id.left_item_name);
            left_item_arrow = (ImageView) view.findViewById(R.id.left_item_arrow);
        }
    }

}
