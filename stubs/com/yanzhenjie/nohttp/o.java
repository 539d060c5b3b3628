// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: holds the OkHttp client downloads
// run on (o.a() is the holder, a(client) sets the client).
package com.yanzhenjie.nohttp;

import okhttp3.OkHttpClient;

public class o {

    private static final o INSTANCE = new o();
    private volatile OkHttpClient client;

    public static o a() {
        return INSTANCE;
    }

    public void a(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        OkHttpClient c = client;
        return c != null ? c : new OkHttpClient();
    }
}
