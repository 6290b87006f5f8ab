/*
 * Feeds the home offer ticker with a list that appears to loop. getItemCount reports
 * Integer.MAX_VALUE rows whenever the list is non-empty, and onBindViewHolder maps each row back
 * to an offer with position % size. The adapter keeps its own reference to the click listener
 * because its onBindViewHolder replaces the base binding and attaches clicks itself.
 */
package com.tellalin.yarn.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.offer.OfferBean;

import java.util.List;

/**
 * 首页最新报价（自动滚动）：行数不设上限，第 position 行显示 position % size 条，
 * 点击回调的 position 也由调用方按 size 取余
 */
public class HomeOfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder, OfferBean> {

    private OnItemClickListener onItemClickListener;

    public HomeOfferRecyclerAdapter(Context context, List<OfferBean> list) {
        super(context, list);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer, viewGroup, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        // Example: with 5 offers, row 12 shows offer 2, while the click below still reports 12.
        holder.setEntityView(list.get(position % list.size()));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for an empty list also keeps onBindViewHolder from taking a remainder by
        // zero.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
