// Stand-in for com.radish.framelibrary (an outside library no registry serves): RecyclerView
// adapter over a caller-owned list; each row is bound with holder.setEntityView(item) and
// row taps go to an OnItemClickListener.
package com.radish.framelibrary.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    protected Context context;
    /** Kept by reference: the caller changes it and calls notifyDataSetChanged. */
    protected List<T> list;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        holder.setEntityView(list.get(position));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
