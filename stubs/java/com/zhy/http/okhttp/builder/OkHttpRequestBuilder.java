// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves):
// what the GET and POST builders share: URL, headers and parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String name, String value) {
        headers.put(name, value);
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    /** Builds the okhttp request (with the headers added) and wraps it for execute. */
    public RequestCall build() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.addHeader(h.getKey(), h.getValue());
        }
        fill(builder);
        return new RequestCall(builder.build());
    }

    /** Sets the URL and the method/body on the request. */
    protected abstract void fill(Request.Builder builder);
}
