// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves):
// GET request; the parameters are appended to the URL as query parameters.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    protected void fill(Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                urlBuilder.addQueryParameter(p.getKey(), p.getValue());
            }
        }
        builder.url(urlBuilder.build()).get();
    }
}
