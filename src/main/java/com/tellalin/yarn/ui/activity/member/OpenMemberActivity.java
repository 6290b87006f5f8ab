package com.tellalin.yarn.ui.activity.member;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 开通会员
 */
public class OpenMemberActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("开通会员")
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
