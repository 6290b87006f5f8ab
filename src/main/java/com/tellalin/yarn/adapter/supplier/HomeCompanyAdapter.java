/*
 * Binds business card entries into rows of item_layout_home_business_card1. Each row shows the
 * factory logo loaded through GlideUtils, the company name and the entry's name, plus a top marker
 * shown only when getManufactorTop is true.
 */
package com.tellalin.yarn.adapter.supplier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.imageloader.GlideUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.businesscard.BusinessCardBean;

public class HomeCompanyAdapter extends BaseQuickAdapter<BusinessCardBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.item_layout_home_business_card1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCardBean item) {
        ImageView mHeadPortraitIm = helper.getView(R.id.id_iv_head_portrait);
        TextView mCompanyName = helper.getView(R.id.id_tv_company_name);
        TextView mSupplyInfo = helper.getView(R.id.id_tv_supply_info);

        GlideUtils.loadImg(getContext(), item.getFactoryLogo(), 10, mHeadPortraitIm);
        mCompanyName.setText(item.getCompanyName());
        mSupplyInfo.setText(item.getName());

        //是否是置顶
        ImageView tvTop = helper.getView(R.id.tvTop);
        // Both branches set visibility because holders are reused. Without the else branch, a
        // recycled row would keep the previous entry's marker.
        if(item.getManufactorTop()){
            tvTop.setVisibility(View.VISIBLE);
        }else{
            tvTop.setVisibility(View.GONE);
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
