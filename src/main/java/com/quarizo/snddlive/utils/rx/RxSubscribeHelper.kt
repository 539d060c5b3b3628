package com.quarizo.snddlive.utils.rx

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Subscribes the live and player widgets to their event streams: each item goes to [onNext]; an
 * error is printed instead of reaching RxJava's global handler.
 */
object RxSubscribeHelper {

    @JvmStatic
    fun <T> subscribe(source: Flowable<T>, onNext: (T) -> Unit): Disposable {
        // Printing counts as handling, so the stream ends quietly and RxJava's global error
        // handler is not called.
        return source.subscribe({ onNext(it) }, { it.printStackTrace() })
    }

    @JvmStatic
    fun <T> subscribe(source: Flowable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
        return source.subscribe({ onNext(it) }, { onError(it) })
    }
}
