// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: NoHttp's setup (timeouts in
// milliseconds; the executor and cache store are accepted and not used).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.d;

public class InitializationConfig {

    final Context context;
    final int connectTimeout;
    final int readTimeout;

    private InitializationConfig(Builder builder) {
        this.context = builder.context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        private Builder(Context context) {
            this.context = context;
        }

        /** Retry count of requests. */
        public Builder c(int retry) {
            // The count is dropped in this stub, while NoHttp's own setup retries each request
            // that many times.
            return this;
        }

        public Builder a(k executor) {
            return this;
        }

        public Builder a(d cacheStore) {
            return this;
        }

        /** Read timeout, ms. */
        public Builder b(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        /** Connect timeout, ms. */
        public Builder a(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /** Builds the setup. */
        public InitializationConfig a() {
            return new InitializationConfig(this);
        }
    }
}
