/*
 * Looks up the five text views once in the constructor; setEntityView then fills them from an
 * OfferBean, for both the offer list and the home ticker.
 */
package com.tellalin.yarn.adapter.offer;

import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.offer.OfferBean;
import com.tellalin.yarn.utlis.DateUtils;

/**
 * 报价行：品名、规格、价格/单位、厂家与产地、报价日期
 */
public class OfferViewHolder extends BaseRecyclerViewHolder<OfferBean> {

    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvSpec;
    private TextView mTvCompany;
    private TextView mTvTime;

    public OfferViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvPrice = itemView.findViewById(R.id.id_tv_price);
        mTvSpec = itemView.findViewById(R.id.id_tv_spec);
        mTvCompany = itemView.findViewById(R.id.id_tv_company);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(OfferBean object) {
        mTvTitle.setText(object.getTitle());
        // Price and unit are joined with no separator, so any spacing must come from the unit
        // string.
        mTvPrice.setText(object.getPrice() + object.getUnit());
        mTvSpec.setText(object.getSpec());
        // Company and district share one text view, separated by two spaces.
        mTvCompany.setText(object.getCompany() + "  " + object.getDistrict());
        mTvTime.setText(DateUtils.convertToString(object.getUpdateTime(), "yyyy-MM-dd"));
    }
}
