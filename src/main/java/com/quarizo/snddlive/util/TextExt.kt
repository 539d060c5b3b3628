/*
 * String helpers: JSON through the shared Gson, and edge-whitespace trimming.
 */
package com.quarizo.snddlive.util

import java.util.regex.Matcher
import java.util.regex.Pattern

fun Any.toJson(): String = GsonInstance.gson.toJson(this)

fun String.replaceBlank(): String {
    // Turns " a b " into "a b".
    val temp: Pattern = Pattern.compile("^\\s*|\\s*$")
    val matcher: Matcher = temp.matcher(this)
    return matcher.replaceAll("")
}
