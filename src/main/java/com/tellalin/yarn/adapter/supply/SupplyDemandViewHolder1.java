/*
 * Binds a row the same way as the general supply and demand holder, but reads SupplyDemandBean1: a
 * pinned marker, a tagged title, a price or demand line, the district and a date. Supply type "2"
 * shows a price per ton or 电议, and any other value shows the supply mode, count and unit. Labels
 * are coloured #333333 through font tags parsed by Html.fromHtml.
 */
package com.tellalin.yarn.adapter.supply;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean1;
import com.tellalin.yarn.utlis.DateUtils;

import java.util.Date;

public class SupplyDemandViewHolder1 extends BaseRecyclerViewHolder<SupplyDemandBean1>
{

    private TextView mTvTitle;
    private TextView mTvStock;
    private TextView mTvAddress;
    private TextView mTvTime;
    /**
     * The id_iv_top view in the layout must be a TextView.
     */
    TextView mTvTop;

    public SupplyDemandViewHolder1(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvStock = itemView.findViewById(R.id.id_tv_stock);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvTop = itemView.findViewById(R.id.id_iv_top);
    }

    @Override
    public void setEntityView(SupplyDemandBean1 bean) {

        // Both visibility states are set, so a recycled row shows the marker only when its bean is
        // pinned. GONE also frees the marker's space.
        if(bean.isTop()){
            mTvTop.setVisibility(View.VISIBLE);
        }else{
            mTvTop.setVisibility(View.GONE);
        }

        String textFormatStock;
        String textFormatTime;

        if ("2".equals(bean.getSupplyType())){
            String title = "【供应】"+bean.getTitle();
            mTvTitle.setText(title);
            String stockTitle = "<font color=\"#333333\">价格："+"</font>";

            if(StringUtils.isNotEmpty(bean.getTotalPrice())){
                // An empty price falls back to 电议 rather than leaving the value blank.
                textFormatStock = stockTitle+bean.getTotalPrice()+"元/吨";
            }else{
                textFormatStock = stockTitle+"电议";
            }
            mTvStock.setText(Html.fromHtml(textFormatStock));
        }else{
            String title = "【采购】"+bean.getTitle();
            mTvTitle.setText(title);
            String stockTitle = "<font color=\"#333333\">需求量："+"</font>";
            if(StringUtils.isNotEmpty(bean.getCount())){
                // For example, mode M, count 5 and unit 吨 yield 需求量：(M)5吨.
                textFormatStock = stockTitle+"("+bean.getSupplyMode()+")"+bean.getCount()+bean.getUnit()+"";
            }else {
                textFormatStock = stockTitle+"("+bean.getSupplyMode()+")";
            }
            mTvStock.setText(Html.fromHtml(textFormatStock));
        }

        String addressTitle = "地址：";
        mTvAddress.setText(addressTitle+bean.getDistrict());

        // The date shown is the update time in yyyy-MM-dd form, while the red-or-gray choice below
        // reads the creation time instead.
        textFormatTime = DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(Html.fromHtml(textFormatTime));

        mTvTime.setVisibility(View.VISIBLE);
        if(DateUtils.isToday(new Date(bean.getCreateTime()))){
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }else{
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }

    }

}
