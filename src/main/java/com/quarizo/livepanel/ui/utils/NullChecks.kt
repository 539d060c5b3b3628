/*
 * Throws NullPointerException with message.toString() when the value is null, and otherwise
 * returns it as non-null.
 */
package com.quarizo.livepanel.ui.utils

object NullChecks {
    fun <T : Any?> checkNotNull(t: T?, message: Any?): T {
        if (t == null) {
            throw NullPointerException(message.toString())
        }
        return t
    }
}
