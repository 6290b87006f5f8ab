/*
 * Lists the supply offers posted by the card's owner by passing supply type "2" and
 * SupplyDemandBean1 to CardPostsFragment, which does all loading and click handling; this class
 * only chooses the adapter that draws the rows.
 */
package com.tellalin.yarn.ui.fragment.card;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.adapter.supply.SupplyDemandRecyclerAdapter1;
import com.tellalin.yarn.entity.supply.SupplyDemandBean1;

import java.util.List;

/**
 * 名片详情-供应：名片主人发布的供应信息
 */
public class CardSupplyFragment extends CardPostsFragment<SupplyDemandBean1> {

    public CardSupplyFragment(String userId) {
        super(userId, "2", SupplyDemandBean1.class);
    }

    @Override
    protected BaseRecyclerViewAdapter<?, SupplyDemandBean1> createAdapter(List<SupplyDemandBean1> list) {
        return new SupplyDemandRecyclerAdapter1(mActivity, list);
    }
}
