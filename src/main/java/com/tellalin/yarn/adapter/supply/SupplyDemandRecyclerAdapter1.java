/*
 * Creates rows the same way as the other supply and demand adapters, but over SupplyDemandBean1
 * items. Every position inflates item_layout_supply_demand and gets a SupplyDemandViewHolder1 to
 * bind it.
 */
package com.tellalin.yarn.adapter.supply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean1;

import java.util.List;

public class SupplyDemandRecyclerAdapter1 extends BaseRecyclerViewAdapter<SupplyDemandViewHolder1, SupplyDemandBean1>
{

    public SupplyDemandRecyclerAdapter1(Context context, List<SupplyDemandBean1> list){
        super(context, list);
    }

    @Override
    public SupplyDemandViewHolder1 onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // viewType is ignored, and attachToRoot stays false because RecyclerView adds the view to
        // the list itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, viewGroup, false);
        return new SupplyDemandViewHolder1(view);
    }
}
