package com.luojilab.netsupport.netcore.datasource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import java.lang.reflect.Type;

/**
 * In-memory cache of parsed responses, keyed by the request's cache key and the type it was
 * parsed as (the same key read as another type misses). Holds the most recent maxEntries
 * objects.
 */
public class CacheManager {

    /**
     * Counted in entries, not bytes: LruCache sizes each entry as 1, so this keeps up to 64
     * objects.
     */
    private static final int DEFAULT_MAX_ENTRIES = 64;
    private static final CacheManager instance = new CacheManager(DEFAULT_MAX_ENTRIES);

    private final LruCache<String, Object> memory;

    /**
     * maxEntries must be above zero; LruCache rejects a size of 0 or less.
     */
    CacheManager(int maxEntries) {
        memory = new LruCache<>(maxEntries);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * A null type gives its own key, e.g. "feed" with no type is "feed|" and never meets "feed"
     * read as a type.
     */
    private static String key(String cacheKey, Type type) {
        return cacheKey + "|" + (type == null ? "" : type.toString());
    }

    /**
     * LruCache rejects null values, so data must be non-null.
     */
    public void cacheObjectDataInMemory(@NonNull String cacheKey, @Nullable Type type, @NonNull Object data) {
        memory.put(key(cacheKey, type), data);
    }

    @Nullable
    public Object getObjectDataFromMemory(@NonNull String cacheKey, @Nullable Type type) {
        // Null on a miss, also when the key holds a result parsed as another type.
        return memory.get(key(cacheKey, type));
    }

    public void removeObjectDataFromMemory(@NonNull String cacheKey, @Nullable Type type) {
        memory.remove(key(cacheKey, type));
    }

    public void clearMemory() {
        memory.evictAll();
    }
}
