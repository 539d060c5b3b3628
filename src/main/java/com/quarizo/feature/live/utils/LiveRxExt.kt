package com.quarizo.feature.live.utils

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * The live room's subscribe helpers: items go to [onNext]; an error is printed (ErrorPrinter) or
 * handed to [onError], and never reaches RxJava's global handler.
 */
fun <T : Any> Flowable<T>.subscribeNext(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, ErrorPrinter)

/**
 * Errors go to [onError] only and are not printed.
 */
fun <T : Any> Flowable<T>.subscribeNext(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })

/** Same as [subscribeNext], for the stream views. */
fun <T : Any> Flowable<T>.subscribeLive(onNext: (T) -> Unit): Disposable = subscribeNext(onNext)

/**
 * Same as subscribeNext with two handlers: errors go to [onError] only.
 */
fun <T : Any> Flowable<T>.subscribeWithCallbacks(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeNext(onNext, onError)

/** Subscribes for items and gives back the subscription (errors printed). */
fun <T : Any> Flowable<T>.collectIn(onNext: (T) -> Unit): Disposable = subscribeNext(onNext)

/**
 * Subscribes for items; an error is written to the live log (LiveLogUtils) instead of ending in
 * RxJava's global handler.
 */
fun <T : Any> Flowable<T>.subscribeWithReporter(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { com.quarizo.snddlive.utils.LiveLogUtils.log("live stream error: $it") })

/**
 * Errors go to [onError] only; nothing is written to the live log.
 */
fun <T : Any> Flowable<T>.subscribeWithReporter(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })
