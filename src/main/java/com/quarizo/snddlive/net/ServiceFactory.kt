/*
 * Builds Retrofit service proxies with Gson conversion and RxJava2 call adapters. Both factory
 * methods copy an OkHttp client and add HeaderInterceptor to the copy. The default client is built
 * once, with 10-second timeouts and BaseNetInterceptor, and then reused. createServiceWithClient
 * reads JSON null strings as empty strings through StringTypeAdapterFactory, while createService
 * uses a lenient Gson instead.
 */
package com.quarizo.snddlive.net

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.quarizo.libbase.net.interceptor.BaseNetInterceptor
import com.quarizo.snddlive.net.adapter.StringTypeAdapterFactory
import com.quarizo.snddlive.utils.IGCConstants
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ServiceFactory {

    /**
     * Created lazily by defaultClient on the first call, then returned on every later call.
     */
    private var sharedClient : OkHttpClient? = null;

    fun <T> createServiceWithClient(clz: Class<T>, baseUrl: String = IGCConstants.signalServerUrl,
                                    client: OkHttpClient = defaultClient()): T {
        // create gson instance for serialize and deserialize
        val _lazy = GsonBuilder()
            .registerTypeAdapterFactory(StringTypeAdapterFactory<Any?>())
            .create()

        // create retrofit instance
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(_lazy))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(addHeaderInterceptor(client))
            .build()

        return retrofit.create(clz)
    }

    fun <T> createService(clz: Class<T>, baseUrl: String): T {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(addHeaderInterceptor(defaultClient()))
            .build()

        return retrofit.create(clz)
    }

    private fun defaultClient() = if (sharedClient != null) {
        sharedClient
    } else {
        val _builder = OkHttpClient.Builder()
        _builder.connectTimeout(10, TimeUnit.SECONDS)
        _builder.readTimeout(10, TimeUnit.SECONDS)
        _builder.writeTimeout(10, TimeUnit.SECONDS)
        _builder.addInterceptor(BaseNetInterceptor())
        sharedClient = _builder.build()
        sharedClient
    } ?: throw NullPointerException()


    /**
     * newBuilder makes a copy that shares the connection pool and dispatcher, so the passed-in
     * client, including the shared one, never accumulates HeaderInterceptor instances across
     * calls.
     */
    private fun addHeaderInterceptor(client: OkHttpClient): OkHttpClient = client.newBuilder()
        .addInterceptor(HeaderInterceptor())
        .build()
}
