/*
 * Helpers for building analytics property objects: a byte-to-kilobyte conversion and a map-to-JSON
 * copy that prefixes reserved key names with "sensors".
 */
package com.quarizo.libbase.extension

import org.json.JSONObject

// 与这些保留字段同名的 key 会加上 "sensors" 前缀
private val RESERVED_KEYS = mutableListOf("date", "datetime", "distinct_id", "event", "events", "first_id", "id", "original_id", "device_id", "properties", "second_id", "time", "user_id", "users")

fun toKb(bytes: Long): Int {
    // Integer division truncates, so 1500 bytes gives 1.
    return (bytes / 1024).toInt()
}

fun toSensorsJson(map: HashMap<String, Any>): JSONObject {
    return try {
        val json = JSONObject()
        for ((key, value) in map) {
            // For example "id" becomes "sensorsid", while "name" stays unchanged.
            val newKey = if (RESERVED_KEYS.contains(key)) "sensors$key" else key
            json.put(newKey, value)
        }
        json
    } catch (e: Exception) {
        JSONObject()
    }

}
