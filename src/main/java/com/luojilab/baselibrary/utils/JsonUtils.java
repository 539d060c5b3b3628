package com.luojilab.baselibrary.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads values at a path of member names from a JSON object, with a default for a missing member
 * or a value of another type: JsonUtils.wrap(result).getInt(0, new String[]{"c", "affected_row"})
 * reads result.c.affected_row.
 */
public class JsonUtils {

    private final JsonObject root;

    private JsonUtils(JsonObject root) {
        this.root = root;
    }

    public static JsonUtils wrap(JsonObject root) {
        return new JsonUtils(root);
    }

    /**
     * An empty path returns root itself.
     */
    private JsonElement find(String[] path) {
        JsonElement current = root;
        for (String name : path) {
            // A missing member or a non-object on the way ends the walk with null, so the getter
            // returns its default.
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = current.getAsJsonObject().get(name);
        }
        return current;
    }

    public int getInt(int defaultValue, String[] path) {
        JsonElement value = find(path);
        // Objects, arrays and JSON null give the default; only primitives are converted.
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            // The string "12" reads as 12. The string "1.5", "abc" or a boolean throws here and
            // gives the default.
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(String defaultValue, String[] path) {
        JsonElement value = find(path);
        if (value == null || !value.isJsonPrimitive()) {
            return defaultValue;
        }
        // A number or a boolean comes back as its text, e.g. true as "true".
        return value.getAsString();
    }
}
