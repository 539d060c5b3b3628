/*
 * A Gson factory that supplies adapters for exactly three raw types: String, Boolean and
 * BigDecimal. For every other type it returns null, so Gson moves on to its other factories.
 */
package com.quarizo.libbase.net.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

public class BasicTypeAdapterFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect patchRedirect;

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The proxy receives this instance rather than null, unlike the static helpers elsewhere.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { gson, type }, this, patchRedirect, false, 10127, new Class[] { Gson.class, TypeToken.class }, TypeAdapter.class);
        if (result.isSupported) {
            return (TypeAdapter) result.result;
        }
        Class<? super T> rawType = type.getRawType();
        // The comparison is by identity on the raw class, so a primitive boolean field
        // (boolean.class) does not match Boolean.class and keeps Gson's default handling.
        if(rawType == String.class) {
            return (TypeAdapter<T>) new StringTypeAdapter();
        } else if(rawType == Boolean.class) {
            return (TypeAdapter<T>) new BooleanParser();
        } else if(rawType == BigDecimal.class) {
            return (TypeAdapter<T>) new DecimalTypeAdapter();
        }
        return null;
    }
}
