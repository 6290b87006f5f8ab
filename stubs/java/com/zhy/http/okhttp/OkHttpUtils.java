// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves):
// entry point of the request builders; the requests are made by okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {
    private static OkHttpClient client;
    private static Handler mainHandler;

    private OkHttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** The shared okhttp client (made on first use). */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Handler of the Android main thread, where callbacks run. */
    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
