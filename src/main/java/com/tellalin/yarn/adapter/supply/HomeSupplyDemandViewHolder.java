/*
 * Shows one supply or demand entry as a title with a bracketed tag and a matching flag icon. The
 * choice rests only on the supply type: the string "2" takes the supply branch, and any other
 * value, null included, takes the purchase branch.
 */
package com.tellalin.yarn.adapter.supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;

public class HomeSupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean>
{

    private TextView mTvTitle;
    private ImageView mIvTitle;

    public HomeSupplyDemandViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mIvTitle = itemView.findViewById(R.id.id_iv_title);
    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        // Comparing against the constant first means a null type does not throw; it falls through
        // to the purchase branch.
        if ("2".equals(bean.getSupplyType()))
        {
            mTvTitle.setText(bean.getTitle());
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_supply_flag, mIvTitle);
            // This text replaces the one set above, so the row shows 【供应】 plus the title. For
            // example, title Cotton yarn gives 【供应】Cotton yarn.
            mTvTitle.setText("【供应】"+bean.getTitle());
        }
        else
        {
            mTvTitle.setText("【采购】"+bean.getTitle());
            // Both branches set the text and the icon, so a recycled row always shows the tag and
            // flag of its current bean.
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_demand_flag, mIvTitle);
        }
    }

}
