package com.luojilab.netsupport.netcore.domain.task.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.luojilab.netsupport.netcore.datasource.CacheManager;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * Answers a request from the memory cache when its cache key holds a result of its type, and
 * goes to the network otherwise.
 */
public class CachedRequestTask<T> extends NetRequestTask<T> {

    public CachedRequestTask(@Nullable String cacheKey, @Nullable Type type, @NonNull Call call, @NonNull NetRequest request) {
        super(cacheKey, type, call, request);
    }

    @Override
    public void run() {
        // Checked before the lookup, so a canceled request reads neither the cache nor the
        // network.
        if (request.isCanceled()) {
            return;
        }
        if (cacheKey != null) {
            // Uses the task's type: a hit needs the same cache key and the same type the result
            // was stored with.
            Object cached = CacheManager.getInstance().getObjectDataFromMemory(cacheKey, type);
            if (cached != null) {
                // The call is never attached or enqueued on a hit.
                request.onCacheHit(cached);
                return;
            }
        }
        // On a miss the network result is cached again by the request under its cache key.
        super.run();
    }
}
