/*
 * Reads JSON booleans leniently. Null stays null, numbers are true when nonzero, booleans pass
 * through, and strings are true for "true" in any case or for "1". Writing emits the Boolean
 * unchanged. read and write delegate to readBoolean and writeBoolean, which carry the PatchProxy
 * checks.
 */
package com.quarizo.libbase.net.adapter;

import android.support.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class BooleanParser extends TypeAdapter<Boolean> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Boolean read(JsonReader in) throws IOException {
        return readBoolean(in);
    }

    public static boolean parseBoolean(@Nullable String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, patchRedirect, true, 10124, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Boolean.parseBoolean ignores case and gives false for null. For example, "TRUE" and "1"
        // are true, while "yes", " 1" and "1.0" are false.
        return Boolean.parseBoolean(value) || "1".equals(value);
    }

    public Boolean readBoolean(JsonReader in) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { in }, this, patchRedirect, false, 10125, new Class[] { JsonReader.class }, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        JsonToken jsonToken = in.peek();
        switch (jsonToken) {
            case NULL:
                // Consumes the null token so the reader moves on to the next value.
                in.nextNull();
                return null;
            case NUMBER:
                // For example, 0.5 and -1 give true, while 0 and 0.0 give false.
                return in.nextDouble() != 0;
            case BOOLEAN:
                return in.nextBoolean();
            case STRING:
                return parseBoolean(in.nextString());
            default:
                // Arrays and objects land here, and the exception aborts parsing of the enclosing
                // document.
                throw new IllegalStateException("Expected BOOLEAN or NUMBER or STRING but was " + jsonToken);
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        writeBoolean(out, value);
    }

    public void writeBoolean(JsonWriter out, Boolean value) throws IOException {
        if (PatchProxy.proxy(new Object[] { out, value }, this, patchRedirect, false, 10126, new Class[] { JsonWriter.class, Boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        out.value(value);
    }
}
