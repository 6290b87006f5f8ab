/*
 * Fills each futures row with the name, latest price, change ratio and change amount, and colours
 * the price and both change fields by the item's status. BaseQuickAdapter calls convert for each
 * bound row, so each colour set here replaces whatever a recycled row last showed.
 */
package com.tellalin.yarn.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.FutureListBean;

/**
 * Binds futures rows; status 1 is a rise (red), -1 a fall (green) and 0 unchanged (the rows'
 * black, set again on a recycled row).
 */
public class FutureListAdapter1 extends BaseQuickAdapter<FutureListBean.DataBean.ContentBean, BaseViewHolder> {

    public FutureListAdapter1() {
        super(R.layout.item_future1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureListBean.DataBean.ContentBean item) {
        helper.setText(R.id.tv_name, item.getNameDesc());
        helper.setText(R.id.tv_price, item.getLatestPrice());
        // Rise: an arrow and a plus sign are put before the raw values, so a ratio of "1.2" shows
        // "↑+1.2%".
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_up_down, "↑+" + item.getDifferenceRatio() + "%");
            helper.setTextColorRes(R.id.tv_up_down, R.color.red_BD1534);
            helper.setTextColorRes(R.id.tv_price, R.color.red_BD1534);
            helper.setText(R.id.tvDifferenceRatio, "↑+" + item.getDifference());
            helper.setTextColorRes(R.id.tvDifferenceRatio, R.color.red_BD1534);
        } else if (item.getStatus() == 0) {
            helper.setText(R.id.tv_up_down, item.getDifferenceRatio() + "%");
            helper.setTextColorRes(R.id.tv_up_down, R.color.black);
            helper.setTextColorRes(R.id.tv_price, R.color.black);
            helper.setText(R.id.tvDifferenceRatio , item.getDifference());
            helper.setTextColorRes(R.id.tvDifferenceRatio, R.color.black);
        } else if(item.getStatus() == -1){
            helper.setText(R.id.tv_up_down, "↓-" + item.getDifferenceRatio() + "%");
            helper.setTextColorRes(R.id.tv_up_down, R.color.green_46B433);
            helper.setTextColorRes(R.id.tv_price, R.color.green_46B433);
            helper.setText(R.id.tvDifferenceRatio, "↓-" + item.getDifference());
            helper.setTextColorRes(R.id.tvDifferenceRatio, R.color.green_46B433);
        }

    }
}
