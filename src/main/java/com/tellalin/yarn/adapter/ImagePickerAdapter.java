/*
 * Drives a grid of chosen image paths, with an add tile at the end while fewer than maxImgCount
 * are chosen. setImages copies the list and refreshes everything. A tap reports the image's index,
 * or -1 for the add tile.
 */
package com.tellalin.yarn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：已选图片，未满 maxImgCount 时末尾是添加按钮（点击回调位置 -1）
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context mContext;
    private List<String> mData;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<String> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setImages(List<String> data) {
        // Copied, so later changes to the caller's list show up only after another setImages call.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    private boolean isAdded(int position) {
        // The add tile sits at index mData.size(); it exists only while the count is below the
        // maximum.
        return position == mData.size();
    }

    @Override
    public int getItemCount() {
        // For example, a maximum of 9 with 3 images gives 4 items; with 9 images there are 9 items
        // and no add tile.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_layout_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        if (isAdded(position)) {
            holder.ivImg.setImageResource(R.drawable.selector_image_add);
        } else {
            ImageLoaderManager.loadImage(mContext, mData.get(position), holder.ivImg);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The adapter position is read at tap time rather than the bound position, so the
                // index stays right after items shift.
                listener.onItemClick(v, isAdded(holder.getAdapterPosition()) ? -1 : holder.getAdapterPosition());
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.id_iv_img);
        }
    }
}
