// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: the setup and the download queue.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;

import java.util.concurrent.TimeUnit;

public class NoHttp {

    private static InitializationConfig config;

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** A queue of downloads; a failed download is tried again up to retryCount times. */
    public static DownloadQueue newDownloadQueue(int retryCount) {
        okhttp3.OkHttpClient client = o.a().getClient();
        if (config != null) {
            client = client.newBuilder()
                    .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return new DownloadQueue(client, retryCount);
    }
}
