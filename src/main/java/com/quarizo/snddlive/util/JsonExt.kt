/*
 * Adds a Gson-based toJson to any value that returns null instead of throwing.
 */
package com.quarizo.snddlive.util

/**
 * Serializes with the shared Gson; null when serialization fails, so callers can skip the value.
 */
fun Any.toJsonOrNull(): String? = try {
    GsonInstance.gson.toJson(this)
} catch (e: Exception) {
    e.printStackTrace()
    null
}
