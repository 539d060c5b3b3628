package com.luojilab.netsupport.oldnet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Everything a ConfigedRequest does, as settings: the url (relative to the base URL, or full),
 * GET or POST, header fields (copied into a POST body), the type the payload parses into, and
 * whether the result is cached, dispatched, and may be answered from the cache.
 */
public class RequestParams {

    /**
     * Null until set.
     */
    private String url;
    /**
     * Defaults: GET, payload parsed as JsonObject, not cached, dispatched, cache lookups allowed.
     */
    private boolean getRequest = true;
    /**
     * Null means no header fields to copy.
     */
    private JsonObject headers;
    private Type typeName = JsonObject.class;
    private boolean cacheEnabled;
    private boolean dispatchEnabled = true;
    /**
     * True skips the memory cache lookup.
     */
    private boolean forceNetwork;

    public String getUrl() {
        return url;
    }

    public RequestParams setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    public boolean isGetRequest() {
        return getRequest;
    }

    public RequestParams setGetRequest(boolean getRequest) {
        this.getRequest = getRequest;
        return this;
    }

    @Nullable
    public JsonObject getHeaders() {
        return headers;
    }

    public RequestParams setHeaders(@Nullable JsonObject headers) {
        this.headers = headers;
        return this;
    }

    public Type getTypeName() {
        return typeName;
    }

    public RequestParams setTypeName(@NonNull Type typeName) {
        this.typeName = typeName;
        return this;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public RequestParams setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean isDispatchEnabled() {
        return dispatchEnabled;
    }

    public RequestParams setDispatchEnabled(boolean dispatchEnabled) {
        this.dispatchEnabled = dispatchEnabled;
        return this;
    }

    public boolean isForceNetwork() {
        return forceNetwork;
    }

    public RequestParams setForceNetwork(boolean forceNetwork) {
        this.forceNetwork = forceNetwork;
        return this;
    }
}
