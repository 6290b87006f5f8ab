/*
 * Displays one supplier entry as a rounded avatar and three labelled text lines for name, position
 * and company name. The view references are looked up once in the constructor, and setEntityView
 * refreshes all four views for each entry it is given.
 */
package com.tellalin.yarn.adapter.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supplier.ExcellentSupplierBean;

public class SupplierViewHolder extends BaseRecyclerViewHolder<ExcellentSupplierBean> {

    private ImageView mIvHeadPortrait;
    private TextView mTvCorporateName;
    private TextView mTvName;
    private TextView mTvPosition;

    public SupplierViewHolder(View itemView) {
        super(itemView);
        mIvHeadPortrait = itemView.findViewById(R.id.id_iv_head_portrait);
        mTvName = itemView.findViewById(R.id.id_tv_name);
        mTvPosition = itemView.findViewById(R.id.id_tv_position);
        mTvCorporateName = itemView.findViewById(R.id.id_tv_corporate_name);
    }

    @Override
    public void setEntityView(ExcellentSupplierBean item) {
        // When the avatar URL is empty, the app's icon_logo mipmap is loaded instead. This means a
        // recycled row always gets a new image and never keeps the previous supplier's picture.
        if (StringUtils.isNotEmpty(item.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), item.getAvatarUrl(),
                    mIvHeadPortrait, 250);
        } else {
            ImageLoaderManager.loadRoundImage(itemView.getContext(), R.mipmap.icon_logo,
                    mIvHeadPortrait, 250);
        }
        // Each label is joined directly to the field value. By Java string concatenation, a null
        // field appears as the text "null".
        mTvName.setText("姓名：" + item.getName());
        mTvPosition.setText("职位：" + item.getPosition());
        mTvCorporateName.setText("公司名：" + item.getCompanyName());
    }
}
