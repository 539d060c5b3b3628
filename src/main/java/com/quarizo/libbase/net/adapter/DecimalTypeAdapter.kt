/*
 * Converts between JSON values and BigDecimal for Gson, reading numbers and numeric strings
 * straight into BigDecimal without going through a double. Both write and read delegate to typed
 * helpers. Each helper first offers the call to PatchProxy, and when that reports the call as
 * supported, its result replaces the helper's own body.
 */
package com.quarizo.libbase.net.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.math.BigDecimal

class DecimalTypeAdapter : TypeAdapter<Any?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun write(writer: JsonWriter, value: Any?) {
        // Any value that is neither a BigDecimal nor null fails here with ClassCastException.
        writeDecimal(writer, value as BigDecimal?)
    }

    fun writeDecimal(writer: JsonWriter?, decimal: BigDecimal?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(writer, decimal), this,
                changeQuickRedirect, false, 10122,
                arrayOf(JsonWriter::class.java, BigDecimal::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null decimal is passed on to JsonWriter.value, which writes JSON null.
        writer?.value(decimal)
    }

    override fun read(reader: JsonReader): Any? {
        return readDecimal(reader)
    }

    fun readDecimal(reader: JsonReader?): BigDecimal? {
        val patchProxyResult: PatchProxyResult =  PatchProxy.proxy(
            arrayOf<Any?>(reader), this,
            changeQuickRedirect, false, 10123,
            arrayOf(JsonReader::class.java), BigDecimal::class.java
        )
        if (patchProxyResult.isSupported ) {
            return patchProxyResult.result as BigDecimal?
        }
        if (reader == null) return null
        var decimal: BigDecimal? = null

        when (reader.peek()) {
            // For example, "12.50" and 12.50 both give BigDecimal 12.50 with scale 2. "abc" throws
            // inside the try and yields null, though nextString has already consumed the token by
            // then.
            JsonToken.NUMBER, JsonToken.STRING -> try {
                decimal = BigDecimal(reader.nextString())
            } catch (e: Exception) {
                // an unparsable value reads as null
            }
            else -> {
                // Booleans, JSON null, objects and arrays are consumed whole, so the reader stays
                // positioned on the next value; the result is null.
                reader.skipValue()
            }
        }
        return decimal
    }
}
