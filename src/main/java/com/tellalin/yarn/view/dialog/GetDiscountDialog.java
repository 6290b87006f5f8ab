/*
 * Builds a coupon pop-up from the first DiscountBean of the given list as soon as it is
 * constructed, without waiting for show. The close icon only dismisses. A tap on the layout's root
 * view opens MyDiscountListActivity and then dismisses.
 */
package com.tellalin.yarn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.radish.framelibrary.utils.UiManager;
import com.tellalin.yarn.R;
import com.tellalin.yarn.entity.mine.DiscountBean;
import com.tellalin.yarn.ui.activity.mine.MyDiscountListActivity;

import java.util.List;

/**
 * 领取优惠券
 */
public class GetDiscountDialog extends Dialog {
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    List<DiscountBean> list;

    public GetDiscountDialog(Context context, List<DiscountBean> list) {
        super(context, R.style.CustomDialog);
        // Must be non-empty: initView reads element 0 and ignores the rest.
        this.list = list;
        initView(context);
    }

    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_get_discount, null);
        // Fills the annotated fields from the inflated view before the lines below use them; a
        // missing or mistyped id throws here.
        ButterKnife.bind(this, view);
        tvPrice.setText("¥" + list.get(0).getAmountOfMoney());
        tvTime.setText(String.format("注：仅限购买一年及以上会员使用（供求会员、报价会员、广告推广会员）", list.get(0).getUseThreshold()));

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        view.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The extra "where" = "MINE" is passed to the discount list screen.
            bundle.putString("where", "MINE");

            UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
            dismiss();
        });
        // Content is set last, after the listeners are attached to the same view.
        setContentView(view);
    }
}
