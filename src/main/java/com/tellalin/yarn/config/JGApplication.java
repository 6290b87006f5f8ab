/*
 * Holds app-wide session data and configuration in static fields, read through static getters.
 * onCreate stores the application context, restores the access token from SPUtils and initialises
 * the push service. It then installs a local default configuration and requests the server
 * configuration asynchronously, replacing the default only when a usable reply arrives. The video
 * cache proxy is created lazily on first request.
 */
package com.tellalin.yarn.config;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.yarn.entity.ConfigSystemBean;
import com.tellalin.yarn.entity.user.UserDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 应用：登录令牌、当前用户信息缓存、系统配置与视频缓存代理
 */
public class JGApplication extends Application {

    public static Context context;
    private static String access_token = "";
    /**
     * Not restored at start-up, unlike access_token, so it stays empty until setRefresh_token is
     * called.
     */
    private static String refresh_token = "";
    private static UserDetailsBean userTypeBean;
    private static ConfigSystemBean configSystem;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        access_token = (String) SPUtils.get(context, "access_token", "");
        PushServiceFactory.init(context);
        // The default is installed before the request starts, so getConfigSystem has a value from
        // onCreate on, before any reply and even if none comes.
        configSystem = defaultConfigSystem();
        loadConfigSystem();
    }

    public static String getAccess_token() {
        return access_token;
    }

    public static void setAccess_token(String token) {
        access_token = token;
    }

    public static String getRefresh_token() {
        return refresh_token;
    }

    public static void setRefresh_token(String token) {
        refresh_token = token;
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean bean) {
        userTypeBean = bean;
    }

    public static ConfigSystemBean getConfigSystem() {
        return configSystem;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Only the first call's context is used, reduced to the application context so the
            // static field keeps no activity alive.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    /**
     * 服务端配置未返回前使用：无视频模块，不可关闭广告
     */
    private static ConfigSystemBean defaultConfigSystem() {
        ConfigSystemBean bean = new ConfigSystemBean();
        ConfigSystemBean.DataBean data = new ConfigSystemBean.DataBean();
        data.setAdBlockSwitch(false);
        bean.setData(data);
        return bean;
    }

    private static void loadConfigSystem() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/getConfigSystem"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and the default configuration stays in
                        // place.
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ConfigSystemBean bean = JSON.parseObject(response, ConfigSystemBean.class);
                        // Replaces the configuration only when code is "000" and data is present,
                        // so a rejected reply keeps the previous value.
                        if ("000".equals(bean.getCode()) && bean.getData() != null) {
                            configSystem = bean;
                        }
                    }
                });
    }
}
