/*
 * Shows one web page in a WebView, using the "name" extra as the title and the "url" extra as the
 * address; the back icon closes the screen.
 */
package com.tellalin.yarn.ui.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 网页（name 标题，url 地址）
 */
public class MyWebActivity extends MyBaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_my_web;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText(getIntent().getStringExtra("name"))
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.id_web_view);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
