package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;

import java.util.List;

/**
 * Endless strip of labels for AutoPollRecyclerView: the list repeats without end, so the strip can
 * scroll on for ever.
 */
public class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mData;

    public RecyAdapter(Context context, List<String> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recy_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 labels, position 4 shows label 1.
        holder.labelTxt.setText(mData.get(position % mData.size()));
    }

    /**
     * Endless while there are labels; an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelTxt;

        ViewHolder(View itemView) {
            super(itemView);
            labelTxt = (TextView) itemView.findViewById(R.id.recy_adapter_label);
        }
    }
}
