// Plain stand-in for com.danikula.videocache.HttpProxyCacheServer (an outside library no
// registry serves): no caching proxy is built, so getProxyUrl returns the URL unchanged and
// the player reads the original address.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
