/*
 * Binds a list of media path strings to a RecyclerView, creating a PictureDetailsViewHolder over
 * an inflated item_layout_picture row for each new holder.
 */
package com.tellalin.yarn.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;

import java.util.List;

public class PictureDetailsRecyclerAdapter extends BaseRecyclerViewAdapter<PictureDetailsViewHolder, String> {
    public PictureDetailsRecyclerAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public PictureDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params, while leaving the actual attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_picture, parent, false);
        return new PictureDetailsViewHolder(view);
    }
}
