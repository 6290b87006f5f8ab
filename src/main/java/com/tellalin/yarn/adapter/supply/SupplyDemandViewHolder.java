/*
 * Fills one row of the general supply and demand list: a pinned marker, a tagged title, a price or
 * demand line, the district and a date. Supply type "2" shows a price per ton or 电议, and any other
 * type shows the supply mode in parentheses followed by the count and unit. Labels sit in font
 * tags, so Html.fromHtml draws them in #333333. The update time is shown as yyyy-MM-dd and is
 * coloured red only when the creation time is today.
 */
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

public class SupplyDemandViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean>
{

    private TextView mTvTitle;
    private TextView mTvStock;
    private TextView mTvAddress;
    private TextView mTvTime;
    /**
     * Looked up by id_iv_top, so that view in the layout must be a TextView or a subclass of it.
     */
    TextView mTvTop;

    public SupplyDemandViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvStock = itemView.findViewById(R.id.id_tv_stock);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
        mTvTop = itemView.findViewById(R.id.id_iv_top);
    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        // Pinned rows show the marker and others hide it with GONE, so it takes no space. Setting
        // both states keeps recycled rows from inheriting the marker.
        if(bean.isTop()){
            mTvTop.setVisibility(View.VISIBLE);
        }else{
            mTvTop.setVisibility(View.GONE);
        }

        String textFormatStock;
        if ("2".equals(bean.getSupplyType()))
        {
            String title = "【供应】"+bean.getTitle();
            mTvTitle.setText(title);

            String stockTitle = "<font color=\"#333333\">价格："+"</font>";
            if(StringUtils.isNotEmpty(bean.getTotalPrice()))
            {
                // For example, price 12000 gives 价格：12000元/吨.
                textFormatStock = stockTitle + bean.getTotalPrice() + "元/吨";
            }
            else
            {
                textFormatStock = stockTitle + "电议";
            }

            mTvStock.setText(Html.fromHtml(textFormatStock));

        }
        else
        {
            String title = "【采购】" + bean.getTitle();
            mTvTitle.setText(title);

            String stockTitle = "<font color=\"#333333\">需求量："+"</font>";
            if(StringUtils.isNotEmpty(bean.getCount()))
            {
                // With mode M, count 5 and unit 吨, the line reads 需求量：(M)5吨. Without a count, only
                // the label and (M) remain.
                textFormatStock = stockTitle+"("+bean.getSupplyMode()+")"+bean.getCount()+bean.getUnit()+"";
            }else {
                textFormatStock = stockTitle+"("+bean.getSupplyMode()+")";
            }

            mTvStock.setText(Html.fromHtml(textFormatStock));
        }

        String addressTitle = "地址：";
        mTvAddress.setText(addressTitle+bean.getDistrict());

        String textFormatTime = DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(Html.fromHtml(textFormatTime));

        // The date is set to visible on every bind, whatever state the reused view was in.
        mTvTime.setVisibility(View.VISIBLE);

        if(DateUtils.isToday(new Date(bean.getCreateTime())))
        {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }
        else
        {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }

    }

}
