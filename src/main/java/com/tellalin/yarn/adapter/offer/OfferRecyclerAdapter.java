/*
 * Plain offer list. The base adapter owns the data and the binding. This class only inflates
 * item_layout_offer, the same row layout the home ticker uses, into an OfferViewHolder.
 */
package com.tellalin.yarn.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.radish.framelibrary.base.BaseRecyclerViewAdapter;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.offer.OfferBean;

import java.util.List;

/**
 * 报价列表
 */
public class OfferRecyclerAdapter extends BaseRecyclerViewAdapter<OfferViewHolder, OfferBean> {

    public OfferRecyclerAdapter(Context context, List<OfferBean> list) {
        super(context, list);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_offer, viewGroup, false);
        return new OfferViewHolder(view);
    }
}
