/*
 * Turns a string-keyed map into a JSONObject, writing one key at a time.
 */
package com.quarizo.libbase.extension

import org.json.JSONObject

/**
 * 把参数表转成 JSONObject; 放不进去的值 (如 NaN) 被跳过, 其余照常写入.
 */
fun Map<String, Any?>.toJsonObject(): JSONObject {
    val json = JSONObject()
    for ((key, value) in this) {
        try {
            // Null becomes JSONObject.NULL so the key stays present; if a put fails, only that
            // entry is skipped and the error is logged.
            json.put(key, value ?: JSONObject.NULL)
        } catch (e: Exception) {
            e.printDDStackTrace()
        }
    }
    return json
}
