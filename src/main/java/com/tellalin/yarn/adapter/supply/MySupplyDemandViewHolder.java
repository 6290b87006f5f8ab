package com.tellalin.yarn.adapter.supply;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.utlis.DateUtils;

import java.util.Date;

public class MySupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean>
{

    private TextView mTvTitle;
    private TextView mTvStock;
    private TextView mTvAddress;
    private TextView mTvTime;

    public MySupplyDemandViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvStock = itemView.findViewById(R.id.id_tv_stock);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean object) {

        String textFormatStock;
        // Only "2" marks a supply entry. Anything else, null included, is shown as a purchase.
        if ("2".equals(object.getSupplyType())){
            String title = "【供应】"+object.getTitle();
            mTvTitle.setText(title);

            String stockTitle = "<font color=\"#333333\">价格："+"</font>";
            // An empty total price shows the negotiate-by-phone text instead of a per-ton figure.
            if(StringUtils.isNotEmpty(object.getTotalPrice())){
                textFormatStock = stockTitle+object.getTotalPrice()+"元/吨";
            }else{
                textFormatStock = stockTitle+"电议";
            }

            mTvStock.setText(Html.fromHtml(textFormatStock));

        }else{
            String title = "【采购】"+object.getTitle();
            mTvTitle.setText(title);

            String stockTitle = "<font color=\"#333333\">需求量："+"</font>";
            // Without a count, the unit is left out.
            if(StringUtils.isNotEmpty(object.getCount())){
                textFormatStock = stockTitle+object.getCount()+object.getUnit()+"";
            }else{
                textFormatStock = stockTitle;
            }
            mTvStock.setText(Html.fromHtml(textFormatStock));
        }

        String addressTitle = "地址：";
        mTvAddress.setText(addressTitle+object.getDistrict());

        // Day precision only; the time of day is dropped.
        String textFormatTime = DateUtils.convertToString(object.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(Html.fromHtml(textFormatTime));

        mTvTime.setVisibility(View.VISIBLE);
        // The colour follows the creation time, while the text shows the update time. Rows created
        // today turn red.
        if(DateUtils.isToday(new Date(object.getCreateTime()))){
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }

    }

}
