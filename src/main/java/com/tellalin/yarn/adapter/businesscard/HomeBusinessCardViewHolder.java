/*
 * Binds one BusinessCardBean to a grid cell: the constructor looks up the logo, company, name and
 * top-marker views once, and setEntityView fills them for each bound item.
 */
package com.tellalin.yarn.adapter.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;

public class HomeBusinessCardViewHolder extends BaseRecyclerViewHolder<BusinessCardBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvCompanyName;
    private TextView mTvName;
    private ImageView mIvTop;

    public HomeBusinessCardViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvCompanyName = itemView.findViewById(R.id.id_tv_company_name);
        mTvName = itemView.findViewById(R.id.id_tv_supply_info);
        mIvTop = itemView.findViewById(R.id.tvTop);
    }

    @Override
    public void setEntityView(BusinessCardBean item) {
        GlideUtils.loadImg(itemView.getContext(), item.getFactoryLogo(), 10, mIvHeadPortrait);
        mTvCompanyName.setText(item.getCompanyName());
        mTvName.setText(item.getName());
        // Sets the marker to VISIBLE or GONE on every bind, since a recycled holder would
        // otherwise keep the previous card's marker; GONE also frees the marker's layout space.
        mIvTop.setVisibility(item.getManufactorTop() ? View.VISIBLE : View.GONE);
    }
}
