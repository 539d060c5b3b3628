/*
 * Wraps every response that passes through this OkHttp interceptor so its body is a
 * DownloadResponseBody built from the original body and the stored listener.
 */
package com.quarizo.juvenile.upgrade.download;

import com.quarizo.juvenile.upgrade.net.DownloadResponseBody;
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener passed to every DownloadResponseBody this interceptor creates.
     */
    private DownloadResponseBody.ProgressListener progressListener;

    public ProgressInterceptor(DownloadResponseBody.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult
                proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 8824, new Class[]{Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // The request goes on unchanged; newBuilder copies status and headers and swaps only the
        // body.
        Response originalResponse = chain.proceed(chain.request());
        AppUpgradeLog.info("AppUpgrade", " listener = " + progressListener);
        return originalResponse.newBuilder()
                .body(new DownloadResponseBody(originalResponse.body(), progressListener))
                .build();
    }
}
