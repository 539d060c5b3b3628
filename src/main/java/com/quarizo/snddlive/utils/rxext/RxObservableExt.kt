package com.quarizo.snddlive.utils.rxext

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes for items only; errors are printed so a failing stream does not crash the room.
 */
fun <T> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { it.printStackTrace() })

/**
 * The same as the Observable version; the stream still ends at the first error.
 */
fun <T> Flowable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { it.printStackTrace() })
