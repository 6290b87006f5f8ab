// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves):
// POST request with the parameters as a form body (okhttp's FormBody; a null value throws
// there, when build() is called).
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    protected void fill(Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
        }
        builder.url(url).post(form.build());
    }
}
