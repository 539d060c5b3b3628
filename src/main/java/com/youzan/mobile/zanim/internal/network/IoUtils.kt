/*
 * Closes a nullable Closeable, skipping null and swallowing any IOException from closing.
 */
package com.youzan.mobile.zanim.internal.network

import java.io.Closeable
import java.io.IOException

fun <T : Closeable> closeQuietly(closeable: T?) {
    closeable?.let {
        try {
            it.close()
        } catch (e: IOException) {
        }
    }
}
