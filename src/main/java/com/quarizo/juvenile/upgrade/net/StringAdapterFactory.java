/*
 * Gson factory that hands StringTypeAdapter to String-typed values and declines every other type.
 */
package com.quarizo.juvenile.upgrade.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * if服务器返回空值, 把String类型的字段解析为空字符串
 */

public class StringAdapterFactory<T> implements TypeAdapterFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 8857, new Class[]{Gson.class, TypeToken.class}, TypeAdapter.class);
        if (proxyResult.isSupported) {
            return (TypeAdapter<T>) proxyResult.result;
        }
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson to try the next factory, so other fields keep their default
        // handling; the raw-type check matches exactly String.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringTypeAdapter();
    }
}
