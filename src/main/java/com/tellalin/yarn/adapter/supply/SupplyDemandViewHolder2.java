/*
 * Binds one supply-or-purchase list row. setEntityView picks the title prefix and quantity text
 * from the bean's supply type, then fills the address and date fields, which both kinds share, and
 * colours the date. The constructor looks up every view once, so setEntityView may run again on a
 * recycled row and must set each view's state in both branches.
 */
package com.tellalin.yarn.adapter.supply;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean2;
import com.tellalin.yarn.utlis.DateUtils;

import java.util.Date;

/**
 * 供需专用供应求购 list
 */
public class SupplyDemandViewHolder2 extends BaseRecyclerViewHolder<SupplyDemandBean2> {

    private TextView mTvTitle;

    private TextView mTvStock;

    private TextView mTvAddress;

    private TextView mTvTime;

    /**
     * Though typed as TextView, it is looked up by the id id_iv_top, and only its visibility is
     * ever changed.
     */
    TextView mTvTop;

    public SupplyDemandViewHolder2(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);

        mTvStock = itemView.findViewById(R.id.id_tv_stock);

        mTvAddress = itemView.findViewById(R.id.id_tv_address);

        mTvTime = itemView.findViewById(R.id.id_tv_time);

        mTvTop = itemView.findViewById(R.id.id_iv_top);

    }

    @Override
    public void setEntityView(SupplyDemandBean2 bean) {

        // Both branches set visibility, so a recycled row never keeps the previous item's pinned
        // marker.
        if (bean.isTop()) {
            mTvTop.setVisibility(View.VISIBLE);
        } else {
            mTvTop.setVisibility(View.GONE);
        }

        // Only supply type "2" counts as supply. Any other value, including null, goes to the
        // purchase branch, since equals is called on the literal.
        if ("2".equals(bean.getSupplyType())) {//供货

            mTvTitle.setText("【供应】" + bean.getTitle());
            // Html.fromHtml colours only the label; the values after it keep the view's own
            // colour. For example, a total price of "3500" shows the label followed by "3500元/吨",
            // and an empty price shows 电议 instead.
            String supplyStockStr = "<font color=\"#333333\">价格：</font>";
            if (StringUtils.isNotEmpty(bean.getTotalPrice())) {
                supplyStockStr += bean.getTotalPrice() + "元/吨";
            } else {
                supplyStockStr += "电议";
            }
            mTvStock.setText(Html.fromHtml(supplyStockStr));
        } else {//求购
            mTvTitle.setText("【采购】" + bean.getTitle());
            String demandStockStr = "<font color=\"#333333\">需求量：</font>";

            // The supply mode always shows in brackets. The count and unit follow only when the
            // count is not empty, so mode "A", count "10" and unit "吨" give "(A)10吨".
            if (StringUtils.isNotEmpty(bean.getCount())) {
                demandStockStr += "(" + bean.getSupplyMode() + ")" + bean.getCount() + bean.getUnit();
            } else {
                demandStockStr += "(" + bean.getSupplyMode() + ")";
            }
            mTvStock.setText(Html.fromHtml(demandStockStr));
        }

        //单独处理地址
        String address = "地址" + "：" + bean.getDistrict();
        mTvAddress.setText(address);

        // The shown date is the update time as yyyy-MM-dd.
        String textFormatTime = DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(Html.fromHtml(textFormatTime));
        mTvTime.setVisibility(View.VISIBLE);

        // The colour follows the creation time, not the update time shown above: red when the item
        // was created today, grey otherwise.
        if (DateUtils.isToday(new Date(bean.getCreateTime()))) {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        } else {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }


    }
}
