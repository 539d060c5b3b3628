/*
 * Gson adapter for String values that reads JSON null as an empty string and writes Java null as
 * JSON null, with read and write delegating to readString and writeString.
 */
package com.quarizo.juvenile.upgrade.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String read(JsonReader in) throws IOException {
        return readString(in);
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        writeString(out, value);
    }

    public String readString(JsonReader reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 8858, new Class[]{JsonReader.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed before returning, or the reader would stay on it and
            // the next read would fail.
            reader.nextNull();
            return "";
        }
        // nextString also accepts a number token and returns its text, so 42 becomes "42"; objects
        // or arrays throw.
        return reader.nextString();
    }

    public void writeString(JsonWriter writer, String value) throws IOException {
        if (PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 8859, new Class[]{JsonWriter.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null is written as JSON null, so a null written out reads back as an empty string.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }

}
