/*
 * Shows list, the LocalMedia the screen passed to setList, as media tiles, and appends an add tile
 * at index list.size() while the list is shorter than selectMax. getItemCount and getItemViewType
 * both depend on list.size(), so the add tile appears and disappears as items are added or
 * deleted. Adding and deleting are reported to onAddPicClickListener, and a tap on a media tile
 * goes to OnItemClickListener.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvoro.fenvoro.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures and videos as a grid, each with a delete mark, and an add tile after them
 * while fewer than selectMax are listed. Deleting removes the item from the list the screen
 * handed in.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private Context context;
    /**
     * Starts empty, so before setList the grid shows only the add tile.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();

        /** The item at position was deleted from the list. */
        void onDelPickClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list itself and does not notify, so the caller has to refresh the
     * adapter after changing the list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 items give 4 positions, the last of them the add tile; 9 items give
        // 9 positions and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no shown position equals list.size(), so TYPE_ADD is not returned
        // for any visible item.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.mipmap.sel_jia);
            holder.mDel.setVisibility(View.GONE);
            holder.mKind.setVisibility(View.GONE);
            // Every bind sets the item view's listener again, because a recycled holder may still
            // carry a media tile's listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(context).load(media.getPath()).apply(RequestOptions.centerCropTransform()).into(holder.mImg);
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mKind.setVisibility(PictureMimeType.pictureToVideo(media.getPictureType()) == 2 ? View.VISIBLE : View.GONE);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, because earlier deletions shift items and the position from
                // bind may be stale.
                int index = holder.getAdapterPosition();
                // Rejects a holder no longer in the adapter and any index past the media, such as
                // the add tile's.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full rebind, so the add tile comes back once the list drops below
                    // selectMax.
                    notifyDataSetChanged();
                    mOnAddPicClickListener.onDelPickClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the live adapter position, which can be NO_POSITION.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mDel;
        TextView mKind;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
            mKind = view.findViewById(R.id.tv_kind);
        }
    }
}
