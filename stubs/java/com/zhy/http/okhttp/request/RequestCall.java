// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves): runs
// one built request on okhttp's dispatcher and hands the outcome to the callback on the
// Android main thread. A response outside 2xx goes to onError.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        Call call = OkHttpUtils.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.mainHandler().post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("HTTP " + response.code() + " from " + request.url());
                        OkHttpUtils.mainHandler().post(() -> callback.onError(call, e, 0));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    OkHttpUtils.mainHandler().post(() -> callback.onResponse(text, 0));
                } catch (IOException e) {
                    OkHttpUtils.mainHandler().post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
