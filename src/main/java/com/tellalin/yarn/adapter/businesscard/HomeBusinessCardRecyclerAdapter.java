/*
 * Builds grid cells for business cards. The base adapter owns the context and the list. This class
 * only inflates item_layout_home_business_card2 and wraps it in a HomeBusinessCardViewHolder,
 * whose setEntityView fills the cell from its BusinessCardBean.
 */
package com.tellalin.yarn.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;

import java.util.List;

/**
 * 优质单位的宫格（同厂家推荐的卡片布局）
 */
public class HomeBusinessCardRecyclerAdapter extends BaseRecyclerViewAdapter<HomeBusinessCardViewHolder, BusinessCardBean> {

    public HomeBusinessCardRecyclerAdapter(Context context, List<BusinessCardBean> list) {
        super(context, list);
    }

    @Override
    public HomeBusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_home_business_card2, parent, false);
        return new HomeBusinessCardViewHolder(view);
    }
}
