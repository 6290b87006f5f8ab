/*
 * Fills one row of the administration list with a tagged title, a price or demand line, the
 * district, a date and a state icon. Supply type "2" selects the supply text, and any other value
 * selects the purchase text, which also shows the supply mode in parentheses. Font tags rendered
 * by Html.fromHtml colour the labels #333333. The date shown is the update time, coloured red when
 * the creation time is today and gray otherwise, and the icon follows the status field.
 */
package com.tellalin.yarn.adapter.supply;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.radish.framelibrary.base.BaseRecyclerViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.supply.SupplyDemandBean;
import com.tellalin.yarn.utlis.DateUtils;

import java.util.Date;

public class SupplyDemandAdministrationViewHolder extends BaseRecyclerViewHolder<SupplyDemandBean>
{

    /**
     * Shows the bean's status as an icon and is reloaded on every bind.
     */
    private ImageView mIvState;
    private TextView  mTvTitle;
    private TextView  mTvStock;
    private TextView  mTvAddress;
    private TextView  mTvTime;

    public SupplyDemandAdministrationViewHolder(View itemView) {
        super(itemView);

        mIvState = itemView.findViewById(R.id.id_iv_state);
        mTvTitle = itemView.findViewById(R.id.id_tv_title);
        mTvStock = itemView.findViewById(R.id.id_tv_stock);
        mTvAddress = itemView.findViewById(R.id.id_tv_address);
        mTvTime = itemView.findViewById(R.id.id_tv_time);
    }

    @Override
    public void setEntityView(SupplyDemandBean bean) {

        String textFormatStock;
        if ("2".equals(bean.getSupplyType()))
        {
            String title = "【供应】" + bean.getTitle();
            mTvTitle.setText(title);

            String stockTitle = "<font color=\"#333333\">价格：" + "</font>";
            if (StringUtils.isNotEmpty(bean.getTotalPrice()))
            {
                // For example, price 12000 yields 价格：12000元/吨. An empty price shows 电议 instead.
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

            String stockTitle = "<font color=\"#333333\">需求量：" + "</font>";
            if (StringUtils.isNotEmpty(bean.getCount()))
            {
                // The supply mode sits in parentheses before the count and unit. For example, mode
                // M, count 5 and unit 吨 give 需求量：(M)5吨, and an empty count leaves just 需求量：(M).
                textFormatStock = stockTitle + "("+bean.getSupplyMode()+")"+bean.getCount() + bean.getUnit() + "";
            }
            else
            {
                textFormatStock = stockTitle + "(" + bean.getSupplyMode() + ")";
            }

            mTvStock.setText(Html.fromHtml(textFormatStock));
        }

        String addressTitle = "地址：";
        mTvAddress.setText(addressTitle + bean.getDistrict());

        String textFormatTime = DateUtils.convertToString(bean.getUpdateTime(), "yyyy-MM-dd");
        mTvTime.setText(Html.fromHtml(textFormatTime));

        mTvTime.setVisibility(View.VISIBLE);
        // new Date takes the creation time as epoch milliseconds, so the today check uses creation
        // time, not update time.
        if (DateUtils.isToday(new Date(bean.getCreateTime())))
        {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ec1010));
        }
        else
        {
            mTvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.gray6));
        }

        // Only status 1 shows icon_start_up, and any other value shows icon_shield. Both branches
        // load an image, so a recycled row's icon is always replaced.
        if(bean.getStatus()==1){
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_start_up, mIvState);
        }else{
            ImageLoaderManager.loadImage(itemView.getContext(), R.mipmap.icon_shield, mIvState);
        }

    }

}
