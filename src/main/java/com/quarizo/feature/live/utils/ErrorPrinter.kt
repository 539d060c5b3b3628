/*
 * RxJava error consumer that only prints the throwable's stack trace.
 */
package com.quarizo.feature.live.utils

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
