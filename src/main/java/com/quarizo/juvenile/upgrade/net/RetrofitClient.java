/*
 * Builds Retrofit service proxies that return RxJava 2 types and parse JSON with Gson. Plain
 * services share one lazily created OkHttpClient, while download services get a fresh client per
 * call carrying a ProgressInterceptor built from the caller's listener. Both clients use a
 * 60-second connect timeout and 10-second read and write timeouts. Only the shared-client path
 * registers StringAdapterFactory, so only those services turn JSON null strings into empty
 * strings.
 */
package com.quarizo.juvenile.upgrade.net;

import com.quarizo.juvenile.upgrade.download.ProgressInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by every create(service, baseUrl) call; volatile so the double-checked initialisation
     * in getClient publishes a fully built client to other threads.
     */
    private static volatile OkHttpClient httpClient;

    public static <T> T create(Class<T> service, String baseUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service, baseUrl}, null, changeQuickRedirect, true, 8854, new Class[]{Class.class, String.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        // A new Gson and Retrofit are built on each call; only the HTTP client is reused.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new StringAdapterFactory())
                .create();

        return new Retrofit.Builder()
                .client(getClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(service);
    }


    private static OkHttpClient getClient() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8855, new Class[0], OkHttpClient.class);
        if (proxyResult.isSupported) {
            return (OkHttpClient) proxyResult.result;
        }
        // The unsynchronised check skips the lock once the client exists, and the second check
        // inside the lock stops two threads that both saw null from each building one.
        if (null == httpClient) {
            synchronized (RetrofitClient.class) {
                if (null == httpClient) {
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    public static <T> T create(Class<T> service, String baseUrl, DownloadResponseBody.ProgressListener progressListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{service, baseUrl, progressListener}, null, changeQuickRedirect, true, 8856, new Class[]{Class.class, String.class, DownloadResponseBody.ProgressListener.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        // Each call builds its own client, so the listener is bound to the returned service and
        // this client shares no connection pool with the shared one.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new ProgressInterceptor(progressListener))
                .build();

        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);

    }
}
