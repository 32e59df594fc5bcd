/*
 * Keeps its own copy of the chosen pictures, with an optional empty ImageItem at the end as the
 * add slot. setImages rebuilds that copy and getImages strips the slot off again. Each holder
 * remembers at bind time which index, or IMAGE_ITEM_ADD, to hand the listener when it is tapped.
 */
package com.fenvoro.fenvoro.ui.home.send.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the chosen pictures, followed by an add slot while fewer than maxImgCount are chosen.
 * A tap reports the picture's index, or IMAGE_ITEM_ADD for the add slot.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * -1 can never be a list index, so the listener can tell the add slot apart from a picture.
     */
    private static final int IMAGE_ITEM_ADD = -1;
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    /**
     * True while the last entry of mData is the add slot rather than a picture.
     */
    private boolean isAdded;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // Going through setImages here means mData is never null once the adapter exists.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies data, so later changes to the caller's list show only after the next setImages.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount is still the picture count at this point. With maxImgCount 9, 3 pictures
        // get a slot, making 4 items; 9 pictures get none.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The chosen pictures, without the add slot.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // The slot is always last, so dropping the final entry leaves only pictures; both
            // branches return a new list.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_picker_adapter_item, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView addTxt;
        /**
         * Set in bind, so a tap reports the position this holder was last bound to.
         */
        private int clickPosition;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.image_picker_adapter_img);
            addTxt = (TextView) itemView.findViewById(R.id.image_picker_adapter_add);
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            // Only the last item can be the slot, and only while isAdded; with 9 of 9 pictures the
            // last item is a picture.
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setVisibility(View.GONE);
                addTxt.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                addTxt.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                // path is used as a file path for GlideUtils.displayFromFile.
                GlideUtils.displayFromFile(mContext, mData.get(position).path, ivImg);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // A tap before setOnItemClickListener does nothing.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
