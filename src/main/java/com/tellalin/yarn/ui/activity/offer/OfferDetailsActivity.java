/*
 * Shows a single price quote that arrives as a serialized OfferBean in the intent. initBundle
 * reads the bean under the shared key, and initView writes its fields into labelled text views;
 * nothing is loaded over the network.
 */
package com.tellalin.yarn.ui.activity.offer;

import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.entity.offer.OfferBean;
import com.tellalin.yarn.utlis.DateUtils;
import com.tellalin.yarn.utlis.SetOfferDetailsUtils;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 报价详情：显示 SetOfferDetailsUtils 交来的报价（"offerBean"）
 */
public class OfferDetailsActivity extends MyBaseActivity {

    private OfferBean offerBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initBundle() {
        // The key is the constant from SetOfferDetailsUtils, so the sender and this screen use the
        // same name.
        offerBean = (OfferBean) getIntent().getSerializableExtra(SetOfferDetailsUtils.OFFER_BEAN);
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("报价详情")
                .setLeftTextOrImageListener(view -> finish());
    }

    /**
     * The price and the unit are joined with no separator, and every other field is placed after a
     * fixed Chinese label; the update time is formatted to the minute with the pattern yyyy-MM-dd
     * HH:mm.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_title)).setText(offerBean.getTitle());
        ((TextView) findViewById(R.id.id_tv_price)).setText(offerBean.getPrice() + offerBean.getUnit());
        ((TextView) findViewById(R.id.id_tv_category)).setText("分类：" + offerBean.getCategoryName());
        ((TextView) findViewById(R.id.id_tv_spec)).setText("规格：" + offerBean.getSpec());
        ((TextView) findViewById(R.id.id_tv_company)).setText("厂家：" + offerBean.getCompany());
        ((TextView) findViewById(R.id.id_tv_district)).setText("产地：" + offerBean.getDistrict());
        ((TextView) findViewById(R.id.id_tv_time)).setText("报价时间：" + DateUtils.convertToString(offerBean.getUpdateTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.id_tv_remark)).setText("备注：" + offerBean.getRemark());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
