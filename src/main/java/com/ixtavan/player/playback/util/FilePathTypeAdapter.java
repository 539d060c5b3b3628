package com.ixtavan.player.playback.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;

/**
 * Local files in room data (FileUrl.localFile) are written and read as their paths, so Gson never
 * reflects into java.io.File.
 */
public class FilePathTypeAdapter extends TypeAdapter<File> {

    @Override
    public void write(JsonWriter out, File value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Only the path is written, so a relative path stays relative when read back.
            out.value(value.getPath());
        }
    }

    @Override
    public File read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull, or the reader stays on it; it reads back as
        // a null File.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return new File(in.nextString());
    }
}
