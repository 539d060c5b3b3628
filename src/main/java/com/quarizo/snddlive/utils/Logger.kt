package com.quarizo.snddlive.utils

/**
 * Log entry used by the PPT view; writes through the live SDK's log tag.
 */
object Logger {
    @JvmStatic
    fun log(msg: String?) {
        LiveLogUtils.log(msg ?: "null")
    }
}
