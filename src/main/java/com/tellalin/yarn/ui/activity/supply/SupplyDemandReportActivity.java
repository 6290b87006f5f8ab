package com.tellalin.yarn.ui.activity.supply;

import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 举报供求（supplyId）
 */
public class SupplyDemandReportActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_report;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("举报")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_supply_id)).setText("供求编号：" + getIntent().getStringExtra("supplyId"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
