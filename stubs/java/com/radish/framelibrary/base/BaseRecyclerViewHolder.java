// Stand-in for com.radish.framelibrary (an outside library no registry serves): a row holder
// that shows one entity.
package com.radish.framelibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setEntityView(T entity);
}
