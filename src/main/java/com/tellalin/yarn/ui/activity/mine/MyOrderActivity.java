package com.tellalin.yarn.ui.activity.mine;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 我的订单
 */
public class MyOrderActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("我的订单")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
