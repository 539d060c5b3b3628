/*
 * Declares typed callbacks for one request: before the call, raw JSON with its data element, a
 * cached T flagged as memory hit or not, an error, and cancellation.
 */
package com.luojilab.netsupport.netcore.domain;

import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;

/**
 * Response Callback Listener
 */
public interface ResponseListener<T> {

    void preNetRequest();

    void onRetrofitResponse(@NonNull JsonObject returnJson, @NonNull JsonElement data);

    void onCacheResponse(@NonNull T data, boolean isHitMemCache);

    void onNetError(@NonNull ResponseError responseBody);

    void onNetCanceled();
}
