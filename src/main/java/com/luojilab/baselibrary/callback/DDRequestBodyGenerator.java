package com.luojilab.baselibrary.callback;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Builds the JSON body of a request from its parameters (adding whatever common fields the app
 * sends with every request).
 */
public interface DDRequestBodyGenerator {

    /**
     * params come from the caller; the returned object is sent as the body.
     */
    JsonObject generate(Map<String, Object> params);
}
