/*
 * Shows a title, description and link taken from the intent and hands them to the system share
 * chooser as plain text. initBundle reads the extras and falls back to the app label when the
 * title is empty, initView displays the three values, and the share button joins the non-empty
 * parts into one message.
 */
package com.tellalin.yarn.ui.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.radish.framelibrary.utils.StringUtils;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.view.TitleBuilderView;

/**
 * 分享：显示要分享的标题、描述与链接（shareTitle, shareDesc, shareUrl），交给系统分享；
 * 无标题时分享应用名称
 */
public class ShareActivity extends MyBaseActivity {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initBundle() {
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // This fallback guarantees a non-empty title, which the share message starts with.
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("分享")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_tv_share_title)).setText(shareTitle);
        ((TextView) findViewById(R.id.id_tv_share_desc)).setText(shareDesc);
        ((TextView) findViewById(R.id.id_tv_share_url)).setText(shareUrl);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_share).setOnClickListener(view -> {
            StringBuilder text = new StringBuilder(shareTitle);
            // Each non-empty part is added on its own line after the title; for example, title
            // "A", an empty description and link "u" give "A\nu".
            for (String part : new String[]{shareDesc, shareUrl}) {
                if (StringUtils.isNotEmpty(part)) {
                    text.append('\n').append(part);
                }
            }
            // The subject carries the title alone, while the text carries the joined message.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, shareTitle).putExtra(Intent.EXTRA_TEXT, text.toString());
            startActivity(Intent.createChooser(send, "分享到"));
        });
    }
}
