package com.quarizo.complive.util

import com.quarizo.core.exception.ApiException

// Uses the server message for API errors, otherwise the throwable's own message.
fun Throwable.getErrorMessage(): String {
    // A null message becomes the text "null" rather than an empty string.
    return if (this is ApiException) getMsg() else message.toString()
}
