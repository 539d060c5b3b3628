/*
 * Shares one OkHttpClient across the downloader classes. setClient substitutes a default-built
 * client for null, and getClient returns null until setClient has run.
 */
package com.luojilab.netsupport.downloader;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    private static OkHttpClient client;

    public static void setClient(OkHttpClient client) {
        HttpClientHolder.client = client == null ? new OkHttpClient.Builder().build() : client;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
