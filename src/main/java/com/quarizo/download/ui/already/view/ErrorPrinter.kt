/*
 * Prints the stack trace of errors passed from Rx subscriptions.
 */
package com.quarizo.download.ui.already.view

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
