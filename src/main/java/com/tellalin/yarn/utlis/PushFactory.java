/*
 * Binds the cloud push service to an account or unbinds it, logging the outcome of either call
 * through one shared callback.
 */
package com.tellalin.yarn.utlis;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.radish.framelibrary.utils.LogUtils;

/**
 * 推送账号：登录后按用户 id 绑定，退出登录时解绑
 */
public class PushFactory {

    /**
     * One callback serves both operations and only logs, so a failed bind is neither retried nor
     * reported to the caller.
     */
    private static final CommonCallback LOG = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
            LogUtils.i("推送账号 " + response);
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
            LogUtils.e("推送账号 " + errorCode + " " + errorMessage);
        }
    };

    public static void bindAccount(String account) {
        PushServiceFactory.getCloudPushService().bindAccount(account, LOG);
    }

    public static void unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(LOG);
    }
}
