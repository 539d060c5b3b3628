// Stand-in for the BaiJia common network client (com.baijiahulian.common.networkv2.BJNetworkClient):
// an OkHttp client built with the timeouts the caller sets.
package com.baijiahulian.common.networkv2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BJNetworkClient {

    final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient client) {
        this.okHttpClient = client;
    }

    public static class Builder {
        private int connect = 30, write = 30, read = 30;

        public Builder setEnableLog(boolean enable) {
            return this;
        }

        /** Certificates are always checked by this stand-in. */
        public Builder setUnCheckCertificate(boolean unCheck) {
            return this;
        }

        public Builder setConnectTimeoutAtSeconds(int seconds) {
            connect = seconds;
            return this;
        }

        public Builder setWriteTimeoutAtSeconds(int seconds) {
            write = seconds;
            return this;
        }

        public Builder setReadTimeoutAtSeconds(int seconds) {
            read = seconds;
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(new OkHttpClient.Builder()
                    .connectTimeout(connect, TimeUnit.SECONDS)
                    .writeTimeout(write, TimeUnit.SECONDS)
                    .readTimeout(read, TimeUnit.SECONDS)
                    .build());
        }
    }
}
