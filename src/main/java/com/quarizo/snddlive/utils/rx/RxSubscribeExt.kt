package com.quarizo.snddlive.utils.rx

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes for items only; an error is printed instead of reaching RxJava's global handler.
 */
fun <T> Flowable<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    RxSubscribeHelper.subscribe(this, onNext)

/**
 * Subscribes with an item handler and an error handler.
 */
fun <T> Flowable<T>.subscribeWithHandle(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    RxSubscribeHelper.subscribe(this, onNext, onError)

/**
 * Java-style entry points for the same subscriptions.
 */
object SubscribeUtils {
    // Java callers pass Kotlin Function1 lambdas that return Unit.
    @JvmStatic
    fun <T> subscribe(source: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        RxSubscribeHelper.subscribe(source, onNext, onError)

    // A Single has no print-only variant here; errors always go to onError.
    @JvmStatic
    fun <T> subscribe(source: Single<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { onError(it) })
}
