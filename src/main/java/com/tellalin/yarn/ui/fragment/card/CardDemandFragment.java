/*
 * Lists the buy requests posted by the card's owner by passing supply type "4" and
 * SupplyDemandBean2 to CardPostsFragment, which does all loading and click handling; this class
 * only chooses the adapter that draws the rows.
 */
package com.tellalin.yarn.ui.fragment.card;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.adapter.supply.SupplyDemandRecyclerAdapter2;
import com.tellalin.yarn.entity.supply.SupplyDemandBean2;

import java.util.List;

/**
 * 名片详情-求购：名片主人发布的求购信息
 */
public class CardDemandFragment extends CardPostsFragment<SupplyDemandBean2> {

    public CardDemandFragment(String userId) {
        super(userId, "4", SupplyDemandBean2.class);
    }

    @Override
    protected BaseRecyclerViewAdapter<?, SupplyDemandBean2> createAdapter(List<SupplyDemandBean2> list) {
        return new SupplyDemandRecyclerAdapter2(mActivity, list);
    }
}
