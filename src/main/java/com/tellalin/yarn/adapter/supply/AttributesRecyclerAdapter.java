/*
 * Creates the rows of a RecyclerView of AttributesBean items. The list and context go straight to
 * the base adapter, and every created holder is an AttributesViewHolder.
 */
package com.tellalin.yarn.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.other.AttributesBean;

import java.util.List;

public class AttributesRecyclerAdapter extends BaseRecyclerViewAdapter<AttributesViewHolder, AttributesBean>
{

    public AttributesRecyclerAdapter(Context context, List<AttributesBean> list){
        super(context, list);
    }

    @Override
    public AttributesViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses this one layout. Passing the parent with
        // attachToRoot false keeps the layout's own params while RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_attributes, viewGroup, false);
        return new AttributesViewHolder(view);
    }
}
