/*
 * Form for publishing a price quote. The category comes from OfferClassDialog, and the text fields
 * are read only when the release button is pressed. getInputContent copies the trimmed input into
 * the string fields, so mJudgeData and mLoadData both work on the same snapshot. Validation stops
 * at the first missing item, and the quote is posted to /price/add. On code "000" an
 * OfferRefreshBus event goes out on the default EventBus and the screen closes; any other reply
 * leaves the form as it is and shows the server message.
 */
package com.tellalin.yarn.ui.activity.offer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.OfferRefreshBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.entity.BaseBean;
import com.tellalin.yarn.utlis.CheckLoginDialog;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.OfferClassDialog;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布报价：分类用 OfferClassDialog 选，品名、价格、单位、厂家、产地必填，规格与备注可空；
 * 发布成功后通知报价列表刷新（OfferRefreshBus）
 */
public class ReleaseOfferActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView mTvCategory;
    private EditText mEtTitle;
    private EditText mEtSpec;
    private EditText mEtPrice;
    private EditText mEtUnit;
    private EditText mEtCompany;
    private EditText mEtDistrict;
    private EditText mEtRemark;

    /**
     * categoryId and categoryName are changed only by the dialog callback and not by
     * getInputContent, so they keep the last pick across release presses.
     */
    private String categoryId = "";//分类id
    private String categoryName = "";//分类名称
    /**
     * The remaining fields are overwritten from the edit texts on each release press, after the
     * login check.
     */
    private String title = "";//品名
    private String spec = "";//规格
    private String price = "";//价格
    private String unit = "";//单位
    private String company = "";//厂家
    private String district = "";//产地
    private String remark = "";//备注

    @Override
    protected int initLayout() {
        return R.layout.activity_release_offer;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("发布报价")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mTvCategory = findViewById(R.id.id_tv_category);
        mEtTitle = findViewById(R.id.id_et_title);
        mEtSpec = findViewById(R.id.id_et_spec);
        mEtPrice = findViewById(R.id.id_et_price);
        mEtUnit = findViewById(R.id.id_et_unit);
        mEtCompany = findViewById(R.id.id_et_company);
        mEtDistrict = findViewById(R.id.id_et_district);
        mEtRemark = findViewById(R.id.id_et_remark);
        // 厂家默认为自己的公司
        mEtCompany.setText((String) SPUtils.get(mActivity, "companyName", ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mTvCategory.setOnClickListener(this);
        findViewById(R.id.id_btn_release).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_category:
                OfferClassDialog offerClassDialog = new OfferClassDialog(mActivity, R.style.BottomDialogStyle);
                // The dialog returns both the id and the display name; the id is what mJudgeData
                // checks, and the name is what the form shows.
                offerClassDialog.setOfferClassDialogClickListener((category, name) -> {
                    categoryId = category;
                    categoryName = name;
                    mTvCategory.setText(name);
                });
                offerClassDialog.show();
                break;
            case R.id.id_btn_release:
                // A second tap that comes too quickly is ignored, so one quote is not posted
                // twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Nothing is read or sent unless the login check passes.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The input must be copied before mJudgeData runs, because the checks read the
                // fields and not the views.
                getInputContent();
                if (mJudgeData()) {
                    mLoadData();
                }
                break;
        }
    }

    private void getInputContent() {
        title = mEtTitle.getText().toString().trim();
        spec = mEtSpec.getText().toString().trim();
        price = mEtPrice.getText().toString().trim();
        unit = mEtUnit.getText().toString().trim();
        company = mEtCompany.getText().toString().trim();
        district = mEtDistrict.getText().toString().trim();
        remark = mEtRemark.getText().toString().trim();
    }

    /**
     * 判断数据：按顺序只提示第一个缺项
     */
    private boolean mJudgeData() {
        // The checks run in this order: category, title, price, unit, company, district. Spec and
        // remark are never checked, so they may be sent empty. For example, with both title and
        // price empty, only the title prompt is shown.
        if (StringUtils.isEmpty(categoryId)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            return false;
        } else if (StringUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请填写品名！");
            return false;
        } else if (StringUtils.isEmpty(price)) {
            ToastUtil.showShort(mActivity, "请填写价格！");
            return false;
        } else if (StringUtils.isEmpty(unit)) {
            ToastUtil.showShort(mActivity, "请填写单位！");
            return false;
        } else if (StringUtils.isEmpty(company)) {
            ToastUtil.showShort(mActivity, "请填写厂家！");
            return false;
        } else if (StringUtils.isEmpty(district)) {
            ToastUtil.showShort(mActivity, "请填写产地！");
            return false;
        } else {
            return true;
        }
    }

    private void mLoadData() {
        // All nine values are sent as form parameters, and the optional ones go as empty strings.
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("categoryName", categoryName);
        params.put("title", title);
        params.put("spec", spec);
        params.put("price", price);
        params.put("unit", unit);
        params.put("company", company);
        params.put("district", district);
        params.put("remark", remark);
        LogUtils.i(params.toString());
        // The token is read from preferences under "access_token" and is "" when nothing is
        // stored.
        String token = (String) SPUtils.get(JGApplication.context, "access_token", "");
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/price/add"))
                .addHeader("Authorization", "bearer" + token)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // On a network failure the screen stays open with its input, so the user can press
                // release again.
                ToastUtil.showLong(mActivity, "报价发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtil.showShort(mActivity, baseBean.getMessage());
                // The refresh event is posted before finish, so any subscriber to OfferRefreshBus
                // can reload its quote list.
                if ("000".equals(baseBean.getCode())) {
                    EventBus.getDefault().post(new OfferRefreshBus());
                    finish();
                }
            }
        });
    }
}
