/*
 * Binds OrderBean orders into item_order rows. Each row shows the confirm button state, member
 * type, buyer name and phone, the service term or count, order status, coupon, total and paid
 * price. Prices and counts are shown as the bean holds them, with a currency or unit prefix or
 * suffix added.
 */
package com.tellalin.yarn.adapter.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.OrderBean;
import com.tellalin.yarn.utlis.DateUtils;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        // The button stays enabled only while the order is unconfirmed, and its text turns from
        // blue to gray once the order is confirmed.
        holder.setEnabled(R.id.btn_ok, !item.isConfirm());
        if (!item.isConfirm()) {
            holder.setTextColor(R.id.btn_ok, Color.parseColor("#5570F4"));
        } else {
            holder.setTextColor(R.id.btn_ok, Color.parseColor("#999999"));
        }
        // The member type description is preferred, with the fuse name as the fallback.
        if (StringUtils.isNotEmpty(item.getMemberTypeDesc())){
            holder.setText(R.id.tv_vip_type,item.getMemberTypeDesc());
        }else if (StringUtils.isNotEmpty(item.getMemberFuseName())){
            holder.setText(R.id.tv_vip_type,item.getMemberFuseName());
        }
        holder.setText(R.id.tvName, item.getUserName());
        holder.setText(R.id.tvPhone, item.getUserPhone());
        // Limit type "2" shows a count, so a times value of 30 shows "30条". Limit type "1" and
        // every other value, null included, show the start and expiry dates as yyyy-MM-dd.
        if ("1".equals(item.getLimitType())) {
            holder.setText(R.id.textView13, "开通时长：");
            holder.setText(R.id.tvTime, DateUtils.convertToString(item.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(item.getExpireTime(), "yyyy-MM-dd"));
        } else if ("2".equals(item.getLimitType())) {
            holder.setText(R.id.textView13, "开通条数：");
            holder.setText(R.id.tvTime, item.getTimes()+"条");
        }else {
            holder.setText(R.id.textView13, "开通时长：");
            holder.setText(R.id.tvTime, DateUtils.convertToString(item.getStartTime(), "yyyy-MM-dd") + " 至 " + DateUtils.convertToString(item.getExpireTime(), "yyyy-MM-dd"));
        }
        holder.setText(R.id.tv_order_state, item.getDealStatusDesc());
        // Hiding the discount view when no coupon is used keeps a recycled row from showing an
        // earlier order's discount.
        TextView discountTv = holder.getView(R.id.tvDiscount);
        if (item.isUseCoupons()) {
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText("优惠：¥ " + item.getCouponPrice());
        } else {
            discountTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(item.getPriceOrig())){
            holder.setText(R.id.tvTotalPrice, "总价：¥ " + item.getPriceDisc());
        }else {
            holder.setText(R.id.tvTotalPrice, "总价：¥ 0");
        }

        // When the paid price is empty or null, the row shows 0.
        if (StringUtils.isNotEmpty(item.getPaidPrice())){
            holder.setText(R.id.tvActual, "实付：¥ " + item.getPaidPrice());
        }else {
            holder.setText(R.id.tvActual, "实付：¥ 0");
        }
    }
}
