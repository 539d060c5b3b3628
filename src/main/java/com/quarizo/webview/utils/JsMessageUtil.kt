/*
 * Reads and writes the JSON text passed over the JavaScript bridge using Gson. parse(message)
 * turns a page's call into a WebBean of name, params text and callback name. parse(params, clazz)
 * turns that params text into a model, with an empty-object fallback. build writes the reply text
 * with backslashes and single quotes escaped. One shared Gson is the only state.
 */
package com.quarizo.webview.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.quarizo.webview.bean.WebBean

/**
 * The messages of the JS bridge. A page calls `IGC_Js2Native('{"name":..,"params":{..},
 * "callName":..}')`; the app sends `IGC_Native2Js('{"name":..,"data":..,"callName":..}')`.
 */
object JsMessageUtil {

    private val gson = Gson()

    /** The util itself, for callers that reach it as `JsMessageUtil.instance`. */
    val instance: JsMessageUtil
        get() = this

    /**
     * The call in a message of the page; null for text that is not a JSON object or has no name.
     */
    fun parse(message: String?): WebBean? {
        if (message.isNullOrEmpty()) {
            return null
        }
        val element = try {
            JsonParser().parse(message)
        } catch (e: JsonSyntaxException) {
            return null
        }
        // Valid JSON that is not an object, such as [1] or "x", also gives null.
        if (!element.isJsonObject) {
            return null
        }
        val json = element.asJsonObject
        val name = stringOf(json, "name") ?: return null
        // callName is used over callBack when both exist; an object under params comes back as its
        // JSON text, so {"a":1} is returned as the string {"a":1}.
        return WebBean(name, stringOf(json, "params"), stringOf(json, "callName") ?: stringOf(json, "callBack"))
    }

    /**
     * The params of a call read as [clazz]; missing or unreadable params give an object whose
     * fields are all unset, so a handler can read them without a null check.
     */
    fun <T> parse(params: String?, clazz: Class<T>): T {
        if (!params.isNullOrEmpty()) {
            try {
                // Gson gives null for blank text such as a single space, which then falls through
                // to the empty object; errors other than JsonSyntaxException still propagate.
                val value = gson.fromJson(params, clazz)
                if (value != null) {
                    return value
                }
            } catch (e: JsonSyntaxException) {
                // falls back to the empty object below
            }
        }
        return gson.fromJson("{}", clazz)
    }

    fun <T> parseParams(params: String?, clazz: Class<T>): T = parse(params, clazz)

    fun <T> parseMessage(params: String?, clazz: Class<T>): T = parse(params, clazz)

    /**
     * The text of an event for the page; [data] is put in as JSON when it is JSON, else as a
     * string. Quotes are escaped for the single-quoted JavaScript string it is sent in.
     */
    fun build(name: String, data: String?, extra: String?): String {
        val json = JsonObject()
        json.addProperty("name", name)
        if (data != null) {
            val element = try {
                JsonParser().parse(data)
            } catch (e: JsonSyntaxException) {
                null
            }
            // Only objects and arrays are embedded; text that parses as a primitive, such as 42 or
            // true, is stored as the string "42" or "true".
            if (element != null && (element.isJsonObject || element.isJsonArray)) {
                json.add("data", element)
            } else {
                json.addProperty("data", data)
            }
        }
        if (!extra.isNullOrEmpty()) {
            json.addProperty("callName", extra)
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a name it's gives {"name":"it\'s"}.
        return json.toString().replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * A JSON null counts as missing; strings come back without quotes, numbers and booleans as
     * their text, and objects and arrays as compact JSON.
     */
    private fun stringOf(json: JsonObject, key: String): String? {
        val element = json.get(key) ?: return null
        if (element.isJsonNull) {
            return null
        }
        return if (element.isJsonPrimitive) element.asString else element.toString()
    }
}
