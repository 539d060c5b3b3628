/*
 * Serves as an RxJava error handler that prints the stack trace of each throwable it receives.
 */
package com.quarizo.complive.view.demandpaid.ui

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
