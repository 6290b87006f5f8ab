/*
 * Lets the user report one supply or demand post: the screen shows the "supplyId" intent extra,
 * and pressing submit sends the trimmed text with that id to /supply/report. The server's message
 * is always shown as a toast, and the screen closes only when the response code is "000".
 */
package com.tellalin.yarn.ui.activity.supply;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.view.TitleBuilderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 举报供求（supplyId）：填写举报内容后提交
 */
public class SupplyDemandReportActivity extends MyBaseActivity {

    private EditText mEtContent;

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
        mEtContent = findViewById(R.id.id_et_report_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_btn_submit).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {//防重复点击
                return;
            }
            // Trimming first means input made only of whitespace counts as empty and is rejected.
            String content = mEtContent.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.showShort(mActivity, "请输入举报内容");
                return;
            }
            report(content);
        });
    }

    //举报接口
    private void report(String content) {
        HashMap<String, String> params = new HashMap<>();
        // Read from the intent again instead of stored in a field; both reads return the same
        // extra.
        params.put("supplyId", getIntent().getStringExtra("supplyId"));
        params.put("content", content);
        OkHttpUtils
            .post()
            .url(InterfaceUrl.getInterfaceUrl("/supply/report"))
            .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
            .params(params)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure is only logged: no toast appears and the screen stays
                    // open, so the user can submit again.
                    LogUtils.i(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.i(response);
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // Shown for both success and failure, so the server's wording is what the user
                    // sees.
                    ToastUtil.showShort(mActivity, baseBean.getMessage());
                    // Only code "000" closes the screen; any other code leaves the entered text so
                    // it can be changed and resent.
                    if ("000".equals(baseBean.getCode())) {
                        finish();
                    }
                }
            });
    }
}
