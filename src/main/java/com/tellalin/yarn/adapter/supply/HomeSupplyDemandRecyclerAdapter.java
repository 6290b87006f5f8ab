/*
 * Builds the rows for a list of SupplyDemandBean with the home item layout. It only creates views,
 * and wraps each one in a HomeSupplyDemandViewHolder that tags the row as supply or purchase.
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

public class HomeSupplyDemandRecyclerAdapter extends BaseRecyclerViewAdapter<HomeSupplyDemandViewHolder, SupplyDemandBean>
{

    public HomeSupplyDemandRecyclerAdapter(Context context, List<SupplyDemandBean> list){
        super(context, list);
    }

    @Override
    public HomeSupplyDemandViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // One layout serves every position because viewType is not used. The parent is passed so
        // the row's layout params apply, and attachToRoot is false because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_supply_demand, viewGroup, false);
        return new HomeSupplyDemandViewHolder(view);
    }
}
