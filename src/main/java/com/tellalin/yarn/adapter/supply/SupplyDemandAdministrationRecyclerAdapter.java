/*
 * Creates the rows of a SupplyDemandBean list for the administration screen. Each row inflates
 * item_layout_administration_supply_demand and is wrapped in a
 * SupplyDemandAdministrationViewHolder, and the context and list pass unchanged to the base
 * adapter.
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

public class SupplyDemandAdministrationRecyclerAdapter extends BaseRecyclerViewAdapter<SupplyDemandAdministrationViewHolder, SupplyDemandBean>
{

    public SupplyDemandAdministrationRecyclerAdapter(Context context, List<SupplyDemandBean> list){
        super(context, list);
    }

    @Override
    public SupplyDemandAdministrationViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // viewType is unused, so all rows share this layout. attachToRoot is false because
        // RecyclerView attaches each row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_administration_supply_demand, viewGroup, false);
        return new SupplyDemandAdministrationViewHolder(view);
    }
}
