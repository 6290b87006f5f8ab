// Stand-in for com.zhy.http.okhttp (okhttputils, an outside library no registry serves): the
// callback of a request whose body is read as text. Both methods run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** A failed connection, or a response whose code is not 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
