/*
 * An RxJava error Consumer that only prints each throwable's stack trace and rethrows nothing.
 */
package com.quarizo.download.ui.albumdownloaded.view

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) = handleError(t)

    fun handleError(e: Throwable) {

        e.printStackTrace()

    }
}
