/*
 * Adapts Kotlin lambdas into RxJava Consumer objects for subscribing to a Flowable, and returns
 * the Disposable so callers can cancel. The one-argument overload sends errors to ErrorPrinter,
 * which prints the stack trace.
 */
package com.quarizo.snddlive.utils.cache

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

fun <T> Flowable<T>.cacheErrorSubScribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    return subscribe(object : Consumer<T> {
        override fun accept(o: T) {
            onNext.invoke(o)
        }
    }, object : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            onError.invoke(e)
        }
    })
}

/**
 * Passing ErrorPrinter stops an error from reaching RxJava as an unhandled
 * OnErrorNotImplementedException.
 */
fun <T> Flowable<T>.cacheErrorSubScribe(onNext: (T) -> Unit): Disposable {
    return subscribe(object : Consumer<T> {
        override fun accept(o: T) {
            onNext.invoke(o)
        }
    }, ErrorPrinter)
}

/** Default error handler that only prints the stack trace. */
object ErrorPrinter : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        printError(e!!)
    }

    private fun printError (e: Throwable) {
        e.printStackTrace()
    }
}
