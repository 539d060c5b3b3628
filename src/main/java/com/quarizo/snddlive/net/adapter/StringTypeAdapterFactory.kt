/*
 * Gson factory that supplies NullSafeStringTypeAdapter only for the exact String type. Returning
 * null for any other type lets Gson fall back to its other factories.
 */
package com.quarizo.snddlive.net.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class StringTypeAdapterFactory<T> : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<*> = type.getRawType()
        return if (rawType == String::class.java) {
            NullSafeStringTypeAdapter() as TypeAdapter<T>
        } else null
    }
}
