/*
 * Gson adapter for String that reads a JSON null as an empty string but writes a null String as
 * JSON null, so a null field read in and written back becomes "".
 */
package com.quarizo.snddlive.net.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class NullSafeStringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String? = readString(reader)

    override fun write(writer: JsonWriter, value: String?) = writeString(writer, value)

    fun readString(reader: JsonReader): String {
        // The null token must be consumed with nextNull, or the reader would stay stuck on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ""
        }

        // JsonReader.nextString also accepts numbers and returns their text, for example 42
        // becomes "42". It throws for objects, arrays and booleans.
        return reader.nextString()
    }

    fun writeString(writer: JsonWriter, string: String?) {
        if (string == null) {
            writer.nullValue()
            return
        }

        writer.value(string)
    }
}
