/*
 * Creates rows for SupplyDemandBean2 items, inflating item_layout_supply_demand for every position
 * and wrapping each view in a SupplyDemandViewHolder2. The context and list pass through to the
 * base adapter.
 */
package com.tellalin.yarn.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean2;

import java.util.List;

public class SupplyDemandRecyclerAdapter2 extends BaseRecyclerViewAdapter<SupplyDemandViewHolder2, SupplyDemandBean2>
{

    public SupplyDemandRecyclerAdapter2(Context context, List<SupplyDemandBean2> list){
        super(context, list);
    }

    @Override
    public SupplyDemandViewHolder2 onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // One layout serves all view types. Passing the parent with attachToRoot false lets the
        // XML layout params apply without attaching the view early.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, viewGroup, false);
        return new SupplyDemandViewHolder2(view);
    }
}
