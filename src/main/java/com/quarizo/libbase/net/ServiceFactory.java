/*
 * Creates Retrofit service proxies. createService takes the shared client from getHttpClient,
 * createServiceWithClient adds a Gson with the lenient adapters, and createServiceWithGson
 * resolves the base URL through ApiConfig and builds Retrofit with a Gson converter and an RxJava2
 * call adapter. A single OkHttpClient is kept in a static field. It has 10-second timeouts, a 100
 * MB disk cache, an interceptor that moves requests from former API bases to the current one, and
 * a header interceptor when first built with hasHeader.
 */
package com.quarizo.libbase.net;

import com.quarizo.libbase.net.adapter.BasicTypeAdapterFactory;
import com.quarizo.libbase.net.header.HeaderInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Built lazily by the first getHttpClient call and returned to every later call. The flags of
     * later calls do not change it.
     */
    private static OkHttpClient httpClient = null;


    public static <T> T createService(Class<T> clazz, String baseUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, baseUrl}, null, patchRedirect, true, 10086,
                new Class[]{Class.class, String.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Always asks for header injection. That only takes effect if this is the call that first
        // builds the shared client.
        OkHttpClient httpClient = getHttpClient(true, false);
        return createServiceWithClient(clazz, baseUrl,  httpClient);
    }

    /**
     * Same as createService.
     */
    public static <T> T create(Class<T> clazz, String baseUrl) {
        return createService(clazz, baseUrl);
    }

    public static <T> T createServiceWithClient(Class<T> clazz, String baseUrl, OkHttpClient httpClient) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, baseUrl, httpClient}, null, patchRedirect, true, 10087,
                new Class[]{Class.class, String.class, OkHttpClient.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }

        //自定义gson 用于识别元素类型
        Gson gson = new GsonBuilder()   // 创建一个GsonBuilder
                .registerTypeAdapterFactory(new BasicTypeAdapterFactory())
                .create();              // 创建示例
        // A new Gson is built per service, so String, Boolean and BigDecimal fields of responses
        // go through the adapters from BasicTypeAdapterFactory.
        return createServiceWithGson(clazz, baseUrl, gson, httpClient);

    }

    /**
     * Uses the given Gson and client as they are. Retrofit throws IllegalArgumentException if the
     * resolved base URL does not end in '/'.
     */
    public static <T> T createServiceWithGson(Class<T> clazz, String baseUrl, Gson gson, OkHttpClient httpClient) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, baseUrl, gson, httpClient}, null, patchRedirect, true, 10088,
                new Class[]{Class.class, String.class, Gson.class, OkHttpClient.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // The app's own API base (ApiConfig) follows the environment's base URL setting.
        baseUrl = ApiConfig.resolve(baseUrl);
        // Define the Retrofit using the builder

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // 设置Json转化器,用于处理返回的JsonObject
                .addConverterFactory(GsonConverterFactory.create(gson))
                // 设置CallAdapterFactory
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
        // Create an instance of our service API
        return retrofit.create(clazz);
    }


    /**
     * Returns the cached client when one exists. hasHeader only decides whether HeaderInterceptor
     * is added on the first build.
     */
    public static OkHttpClient getHttpClient(boolean hasHeader, boolean fullUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0),
                new Byte(fullUrl ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 10089,
                new Class[]{boolean.class, boolean.class}, OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        }
        if (httpClient == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // If the cache directory cannot be obtained, for example when the app context is null,
            // the error is printed and the client is built without a cache.
            try{
                File file = new File(AppDelegate.getContext().getCacheDir(), "cache_http");
                // 100 * 1024 * 1024 = 104,857,600 bytes of disk cache under cache_http.
                builder.cache(new okhttp3.Cache(file, 100 * 1024 * 1024));
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Services may live longer than the base URL setting they were made with: a request
            // to any former API base goes to the current one.
            builder.addInterceptor(new BaseUrlInterceptor());
            // Application interceptors run in the order they are added, so HeaderInterceptor sees
            // the URL after BaseUrlInterceptor may have rewritten it.
            if(hasHeader){
                builder.addInterceptor(new HeaderInterceptor());
            }
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Moves a request whose scheme, host and port are those of a former API base URL (see
     * ApiConfig.knownBaseUrls) to the current base URL setting; other hosts are left alone.
     */
    static class BaseUrlInterceptor implements okhttp3.Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            // The current base is parsed on every request, so a change to the base URL setting
            // applies to services created earlier.
            okhttp3.Request request = chain.request();
            okhttp3.HttpUrl current = okhttp3.HttpUrl.parse(ApiConfig.currentBaseUrl());
            okhttp3.HttpUrl url = request.url();
            // An unparsable current base disables rewriting. A request already at the current
            // origin skips the scan of known bases.
            if (current == null || sameOrigin(url, current)) {
                return chain.proceed(request);
            }
            // Entries are tried in order and the first origin match wins. Unparsable entries are
            // skipped.
            for (String known : ApiConfig.knownBaseUrls()) {
                okhttp3.HttpUrl base = okhttp3.HttpUrl.parse(known);
                if (base != null && sameOrigin(url, base)) {
                    // Only scheme, host and port are swapped. Path, query and fragment stay, so a
                    // request to a former base keeps its endpoint path on the current host.
                    okhttp3.HttpUrl moved = url.newBuilder()
                            .scheme(current.scheme()).host(current.host()).port(current.port()).build();
                    return chain.proceed(request.newBuilder().url(moved).build());
                }
            }
            // Hosts matching no known base pass through unchanged.
            return chain.proceed(request);
        }

        /**
         * HttpUrl.port() gives the scheme's default port when none is written, so an https URL
         * with no port and one with port 443 count as the same origin.
         */
        private static boolean sameOrigin(okhttp3.HttpUrl a, okhttp3.HttpUrl b) {
            return a.scheme().equals(b.scheme()) && a.host().equals(b.host()) && a.port() == b.port();
        }
    }
}
