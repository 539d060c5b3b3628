/*
 * An RxJava Consumer that passes each Throwable it receives to logError.
 */
package com.quarizo.juvenile.business.player

import io.reactivex.functions.Consumer

internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(e: Throwable) {
        e.message
    }

}
