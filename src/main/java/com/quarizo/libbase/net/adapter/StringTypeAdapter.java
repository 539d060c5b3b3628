/*
 * Reads JSON strings, turning a JSON null into an empty string so String fields parsed through it
 * are never null. Writing emits null as JSON null and any other value as a string. read and write
 * delegate to readString and writeString, which carry the PatchProxy checks.
 */
package com.quarizo.libbase.net.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public String read(JsonReader in) throws IOException {
        return readString(in);
    }

    public String readString(JsonReader in) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { in }, this, patchRedirect, false, 10128, new Class[] { JsonReader.class }, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        } else {
            // nextString also accepts a number token and returns its text, so 42 becomes "42". A
            // boolean, array or object token throws IllegalStateException.
            return in.nextString();
        }
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        writeString(out, value);
    }

    public void writeString(JsonWriter out, String value) throws IOException {
        if (PatchProxy.proxy(new Object[] { out, value }, this, patchRedirect, false, 10129, new Class[] { JsonWriter.class, String.class }, Void.TYPE).isSupported) {
            return;
        }
        // Reading and writing are not symmetric. A JSON null is read back as "", so a parsed
        // object re-serialized through this adapter writes "" where the input had null.
        if(value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }
}
