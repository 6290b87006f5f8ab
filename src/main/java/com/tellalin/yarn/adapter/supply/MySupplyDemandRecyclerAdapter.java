/*
 * Supplies rows for a list of SupplyDemandBean using the item_layout_supply_demand layout, each
 * bound by a MySupplyDemandViewHolder. Apart from handing the context and list to the base
 * adapter, it only creates views.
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

public class MySupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<MySupplyDemandViewHolder, SupplyDemandBean>
{

    public MySupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list){
        super(context, list);
    }

    @Override
    public MySupplyDemandViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Every viewType gets the same layout, and attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_supply_demand, viewGroup, false);
        return new MySupplyDemandViewHolder(view);
    }
}
