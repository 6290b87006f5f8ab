/*
 * Binds coupon records into item_discount rows. The use status picks the background image, the
 * text color of five labels, and which of two use indicators is shown. Only the status "0" gets
 * the white, available look. Any other value, null included, gets the gray look with the other
 * indicator shown.
 */
package com.tellalin.yarn.adapter.mine;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.DiscountBean;
import com.tellalin.yarn.utlis.DateUtils;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {
    public DiscountAdapter() {
        super(R.layout.item_discount);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountBean item) {
        //0✔1✖
        int color;
        if ("0".equals(item.getUseStatus())) {
            holder.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg);
            color = Color.parseColor("#ffffff");
            holder.setVisible(R.id.tv_use, true);
            holder.setVisible(R.id.iv_use, false);
        } else {
            holder.setImageResource(R.id.ic_discount_bg, R.mipmap.ic_discount_bg_use);
            color = Color.parseColor("#999999");
            holder.setVisible(R.id.tv_use, false);
            holder.setVisible(R.id.iv_use, true);
        }
        // All five labels take the single color chosen above.
        holder.setTextColor(R.id.tv_time, color);
        holder.setTextColor(R.id.tv_price, color);
        holder.setTextColor(R.id.tv_info, color);
        holder.setTextColor(R.id.tv1, color);
        holder.setTextColor(R.id.tv2, color);
        holder.setText(R.id.tv_info, String.format("注：仅限购买一年及以上会员使用（供求会员、报价会员、广告推广会员）", item.getUseThreshold()));
        // The validity is parsed from a string into a long and then formatted as a full date and
        // time; a non-numeric value throws NumberFormatException out of convert.
        holder.setText(R.id.tv_time, "有效期："+DateUtils.convertToString(Long.parseLong(item.getTermOfValidity()),"yyyy-MM-dd HH:mm:ss"));
        // The amount is shown exactly as the bean holds it, with no formatting.
        holder.setText(R.id.tv_price, item.getAmountOfMoney());
    }
}
