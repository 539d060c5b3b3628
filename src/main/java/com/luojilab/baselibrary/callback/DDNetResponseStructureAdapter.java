package com.luojilab.baselibrary.callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Knows the envelope of a backend answer: whether it reports success and where its payload is.
 */
public interface DDNetResponseStructureAdapter {

    boolean isSuccess(JsonObject response);

    /**
     * The payload element inside the envelope, without the envelope's own fields.
     */
    JsonElement getData(JsonObject response);
}
