/*
 * Kotlin extensions that subscribe to a Flowable by handing the callbacks, an empty completion
 * action and RequestMax, which requests Long.MAX_VALUE, to a LambdaSubscriber, then return it as a
 * Disposable for cancelling. One overload takes both callbacks; the other routes errors to
 * ErrorPrinter.
 */
@file:JvmName("LiveRxUtils")

package com.quarizo.feature.live.utils

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import com.quarizo.feature.live.utils.LambdaSubscriber

inline fun <T : Any> Flowable<T>.cacheErrorSubScribe(crossinline onNext: (T) -> Unit, crossinline onError: (Throwable) -> Unit): Disposable {
    return LambdaSubscriber<T>(Consumer {
        onNext(it)
    }, Consumer {
        onError(it)
    }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE).also {
        this.subscribe(it)
    }

}

/**
 * Errors are printed instead of being passed back, so callers need only an onNext callback.
 */
inline fun <T : Any> Flowable<T>.cacheErrorSubScribe(crossinline onNext: (T) -> Unit): Disposable {
    val printError = ErrorPrinter
    return LambdaSubscriber<T>(Consumer {
        onNext(it)
    }, printError, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE).also {
        this.subscribe(it)
    }
}
