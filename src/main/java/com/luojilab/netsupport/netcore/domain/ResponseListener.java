package com.luojilab.netsupport.netcore.domain;

import android.support.annotation.NonNull;

import com.google.gson.g;
import com.google.gson.j;
import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;

/**
 * Response Callback Listener
 */
public interface ResponseListener<T> {

    /**
     * Callbacks for one request's life, from before the network call to error or cancel.
     */
    void preNetRequest();

    void onRetrofitResponse(@NonNull j returnJson, @NonNull g data);

    /**
     * isHitMemCache tells a memory cache hit apart from other cached sources.
     */
    void onCacheResponse(@NonNull T data, boolean isHitMemCache);

    void onNetError(@NonNull ResponseError responseBody);

    void onNetCanceled();
}
