/*
 * Signs a user in with phone and password by posting them to /user/login, which is the one request
 * in these screens sent without an Authorization header. A waiting dialog is shown during the
 * request and closed first in both callbacks. On code "000", saveUser writes the returned user
 * fields and the password to preferences, sets the in-memory access and refresh tokens, binds the
 * push account to the user id, and posts LoginInBus(1) and AdministratorsBus before the screen
 * closes. On any other code the server message is shown and nothing is saved.
 */
package com.tellalin.yarn.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.yarn.R;
import com.tellalin.yarn.base.MyBaseActivity;
import com.tellalin.yarn.bus.AdministratorsBus;
import com.tellalin.yarn.bus.LoginInBus;
import com.tellalin.yarn.config.InterfaceUrl;
import com.tellalin.yarn.config.JGApplication;
import com.tellalin.yarn.utlis.PushFactory;
import com.tellalin.yarn.view.TitleBuilderView;
import com.tellalin.yarn.view.dialog.BaseShowDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录：手机号与密码，成功后保存用户信息与令牌
 */
public class LoginActivity extends MyBaseActivity {

    /** 登录返回中原样保存到偏好设置的字段 */
    private static final String[] USER_KEYS = {"access_token", "userId", "username", "name", "phone",
            "companyName", "district", "userType", "avatarUrl", "role", "isPublish"};

    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this).setLeftImageRes(R.mipmap.icon_back).setMiddleTitleText("登录")
                .setLeftTextOrImageListener(view -> finish());
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The method reference matches the OnClickListener signature, so login receives the
        // clicked button as its unused view argument.
        findViewById(R.id.id_btn_login).setOnClickListener(this::login);
    }

    private void login(View view) {
        // A repeated tap within the debounce window is ignored, which prevents a second login
        // request.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        String phone = mEtPhone.getText().toString().trim();
        // The password is trimmed like the phone, so leading or trailing spaces are never sent.
        String password = mEtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShort(mActivity, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入密码");
            return;
        }
        // Created before the request starts and captured by both callbacks, which dismiss it
        // before doing anything else.
        RadishDialog dialog = BaseShowDialog.showWaitForDialog(mActivity, "登录");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        LogUtils.i(e.toString());
                        ToastUtil.showShort(mActivity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        LogUtils.i(response);
                        JSONObject bean = JSON.parseObject(response);
                        // A non-"000" response shows the server's message and leaves the screen
                        // open with nothing stored.
                        if (!"000".equals(bean.getString("code"))) {
                            ToastUtil.showShort(mActivity, bean.getString("message"));
                            return;
                        }
                        // The trimmed password from the form is passed along because the response
                        // data does not contain it.
                        saveUser(bean.getJSONObject("data"), password);
                        ToastUtil.showShort(mActivity, "登录成功");
                        finish();
                    }
                });
    }

    private void saveUser(JSONObject data, String password) {
        for (String key : USER_KEYS) {
            // A key that is missing or empty in the response is stored as "", e.g. no avatarUrl in
            // data saves avatarUrl = "" and overwrites any value left from an earlier user.
            SPUtils.put(mActivity, key, StringUtils.isEmpty(data.getString(key)) ? "" : data.getString(key));
        }
        SPUtils.put(mActivity, "password", password);
        // getBooleanValue gives false when "recommend" is absent, so the preference is always
        // written.
        SPUtils.put(mActivity, "recommend", data.getBooleanValue("recommend"));
        // Sets the tokens held in memory so requests built after this use the new token;
        // refresh_token is not in USER_KEYS and is not written to preferences here.
        JGApplication.setAccess_token(data.getString("access_token"));
        JGApplication.setRefresh_token(data.getString("refresh_token"));
        // Clears the user-type object held by JGApplication so no value left from an earlier
        // session stays in place.
        JGApplication.setUserTypeBean(null);
        PushFactory.bindAccount(data.getString("userId"));
        // The events are posted last, after preferences, tokens and the push binding are set, so
        // subscribers see the new user's state.
        EventBus.getDefault().post(new LoginInBus(1));
        EventBus.getDefault().post(new AdministratorsBus());
    }
}
