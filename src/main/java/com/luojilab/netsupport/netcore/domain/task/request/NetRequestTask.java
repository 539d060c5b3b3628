/*
 * Sends a request's Retrofit call asynchronously and hands the outcome to the NetRequest: a JSON
 * object body goes to onReceiveAnswer, anything else to onError as a ResponseError.
 * CachedRequestTask extends it and falls back to this run on a cache miss.
 */
package com.luojilab.netsupport.netcore.domain.task.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request's call on the network (asynchronously) and hands the outcome to the request:
 * a JSON answer, an HTTP status other than 2xx, or a network failure.
 */
public class NetRequestTask<T> implements Runnable {

    /**
     * Not read here; CachedRequestTask reads cacheKey and type to look up the memory cache before
     * calling this run.
     */
    protected final String cacheKey;
    protected final Type type;
    protected final Call call;
    protected final NetRequest request;

    public NetRequestTask(@Nullable String cacheKey, @Nullable Type type, @NonNull Call call, @NonNull NetRequest request) {
        this.cacheKey = cacheKey;
        this.type = type;
        this.call = call;
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // A request cancelled before it runs is never attached or sent.
        if (request.isCanceled()) {
            return;
        }
        request.attachCall(call);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> c, @NonNull Response<Object> response) {
                // A non-2xx status, e.g. 404, becomes an HTTP error with that status and the
                // reason phrase, and the body is not read.
                if (!response.isSuccessful()) {
                    request.onError(ResponseError.http(response.code(), response.message()));
                    return;
                }
                Object body = response.body();
                // Only a JSON object counts as an answer; a JSON array, a primitive, a null body
                // or a body of another class becomes a parse error.
                if (body instanceof JsonElement && ((JsonElement) body).isJsonObject()) {
                    request.onReceiveAnswer((JsonObject) body);
                } else {
                    request.onError(ResponseError.parse(new IOException("answer is not a JSON object")));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> c, @NonNull Throwable t) {
                // A failure caused by cancelling the call or the request is dropped instead of
                // being reported as a network error.
                if (c.isCanceled() || request.isCanceled()) {
                    return;
                }
                request.onError(ResponseError.network(t));
            }
        });
    }
}
