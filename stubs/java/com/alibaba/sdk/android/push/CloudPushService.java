// Plain stand-in of the Aliyun push SDK (com.alibaba.sdk.android.push, which no registry
// serves): binding an account only remembers it on this device (in SharedPreferences when the
// factory was given a Context, else in memory). Nothing is sent anywhere.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

public class CloudPushService {
    private static final String PREFS = "cloud_push_stand_in";
    private final SharedPreferences prefs;
    private String account;

    public CloudPushService(Context context) {
        prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        account = prefs == null ? null : prefs.getString("account", null);
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            if (callback != null) {
                callback.onFailed("INVALID_ACCOUNT", "account is empty");
            }
            return;
        }
        store(account);
        if (callback != null) {
            callback.onSuccess("bound " + account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        store(null);
        if (callback != null) {
            callback.onSuccess("unbound");
        }
    }

    private void store(String value) {
        account = value;
        if (prefs != null) {
            prefs.edit().putString("account", value).apply();
        }
    }
}
