// Plain stand-in of the Aliyun push SDK (com.alibaba.sdk.android.push, which no registry
// serves): holds the one CloudPushService of the process. Nothing is sent anywhere.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {
    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized void init(Context context) {
        service = new CloudPushService(context.getApplicationContext());
    }

    /** The service made by init, or one that remembers only in memory when init was not called. */
    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new CloudPushService(null);
        }
        return service;
    }
}
