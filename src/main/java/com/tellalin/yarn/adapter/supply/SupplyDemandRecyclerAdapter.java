/*
 * Creates rows for a SupplyDemandBean list by inflating item_layout_supply_demand and wrapping
 * each view in a SupplyDemandViewHolder, which also shows a pinned marker. The context and list go
 * to the base adapter.
 */
package com.tellalin.yarn.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;

import java.util.List;

public class SupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandViewHolder, SupplyDemandBean>
{

    public SupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list){
        super(context, list);
    }

    @Override
    public SupplyDemandViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Every viewType gets this single layout. The parent is passed for layout params, and
        // attachToRoot is false because RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, viewGroup, false);
        return new SupplyDemandViewHolder(view);
    }
}
