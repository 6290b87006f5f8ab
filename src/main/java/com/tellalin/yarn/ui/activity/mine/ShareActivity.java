package com.tellalin.yarn.ui.activity.mine;

import android.widget.TextView;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 分享：显示要分享的标题、描述与链接（shareTitle, shareDesc, shareUrl）
 */
public class ShareActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("分享")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_share_title)).setText(getIntent().getStringExtra("shareTitle"));
        ((TextView) findViewById(R.id.id_tv_share_desc)).setText(getIntent().getStringExtra("shareDesc"));
        ((TextView) findViewById(R.id.id_tv_share_url)).setText(getIntent().getStringExtra("shareUrl"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
