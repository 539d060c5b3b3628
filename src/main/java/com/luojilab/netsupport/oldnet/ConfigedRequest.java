/*
 * Runs a network request configured by a RequestParams object: params choose GET or POST, URL,
 * response type, memory caching and dispatch. createCall builds the Retrofit call through Api, and
 * execute wraps it in a CachedRequestTask or NetRequestTask and runs it.
 */
package com.luojilab.netsupport.oldnet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luojilab.netsupport.netcore.datasource.CacheManager;
import com.luojilab.netsupport.netcore.datasource.RetrofitClient;
import com.luojilab.netsupport.netcore.domain.task.request.CachedRequestTask;
import com.luojilab.netsupport.netcore.domain.task.request.NetRequestTask;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ConfigedRequest extends NetRequest {

    /**
     * Every override dereferences params, so it must be set before execute or any callback runs;
     * the constructor does not set it.
     */
    protected RequestParams params;

    public interface Api {
        @POST
        Call<JsonObject> api(@Body JsonObject paramsModel, @Url String url);

        @GET
        Call<JsonObject> api(@Url String url);
    }

    @Override
    @Nullable
    protected JsonElement transformResponse(@NonNull JsonElement data) {
        return data;
    }

    @Override
    protected void cacheResult(@NonNull Object readyCachingObj) {
        // Only params with caching enabled store the result, in memory under cacheKey.
        if (params.isCacheEnabled()) {
            CacheManager.getInstance().cacheObjectDataInMemory(cacheKey, getType(), readyCachingObj);
        }
    }

    @Override
    protected void dispatchResponse(@NonNull JsonElement data) {
        // With dispatch disabled the parent's dispatchResponse is skipped entirely.
        if (params.isDispatchEnabled()) {
            super.dispatchResponse(data);
        }
    }

    @Override
    @NonNull
    protected TypeToken createTypeToken() {
        return TypeToken.get(params.getTypeName());
    }

    @NonNull
    public Call createCall() {
        Call<JsonObject> call;
        if (params.isGetRequest()) {
            call = RetrofitClient.create(Api.class).api(params.getUrl());
        } else {
            // Header entries are written into the JSON body as string properties, overwriting
            // same-named fields; each value must support getAsString, since Gson throws for a
            // JsonObject.
            if (params.getHeaders() != null) {
                for (Map.Entry<String, JsonElement> entry : params.getHeaders().entrySet()) {
                    jsonBody.addProperty(entry.getKey(), entry.getValue().getAsString());
                }
            }
            call = RetrofitClient.create(Api.class).api(jsonBody, params.getUrl());
        }
        return call;
    }

    @Override
    public void execute() {
        // A cached task is chosen only when isGetRequest() is true and params do not force the
        // network; otherwise a NetRequestTask runs the same call.
        super.execute();

        (isGetRequest() && !params.isForceNetwork()
                ? new CachedRequestTask<>(cacheKey, getType(), createCall(), this)
                : new NetRequestTask<>(cacheKey, getType(), createCall(), this)).run();
    }

    protected ConfigedRequest() {
        super(null);
    }
}
