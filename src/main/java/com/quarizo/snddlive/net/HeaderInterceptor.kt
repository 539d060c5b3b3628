/*
 * Attaches a lingyun_version_info header, holding a HeaderBean serialized to JSON, to each
 * outgoing request and returns the response unchanged.
 */
package com.quarizo.snddlive.net

import com.quarizo.snddlive.model.HeaderBean
import com.quarizo.snddlive.util.toJsonOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 统一定义请求header
 */
public class HeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()

        val headerStr: String? = HeaderBean().toJsonOrNull()
        // If serialization yields null, the request is sent without this header; header() replaces
        // any earlier value of it.
        if (headerStr != null){
            requestBuilder.header("lingyun_version_info", headerStr)
        }

        val originalResponse: Response = chain.proceed(requestBuilder.build())

        return originalResponse
    }
}
