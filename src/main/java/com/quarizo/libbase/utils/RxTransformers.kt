/*
 * Builds reusable RxJava transformers, applied with compose(), that move a stream's subscription
 * to the IO scheduler and its deliveries to the Android main thread.
 */
package com.quarizo.libbase.utils

import io.reactivex.FlowableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformers {
    @JvmStatic
    fun <T> observableSchedulers(): ObservableTransformer<T, T> {
        // subscribeOn picks where upstream work starts; observeOn then hands each item to the main
        // thread, whatever thread produced it.
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun <T> flowableSchedulers(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /** Delivers the items on the main thread (the stream's own thread is kept for its work). */
    @JvmStatic
    fun <T> flowableToMain(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream -> upstream.observeOn(AndroidSchedulers.mainThread()) }
    }
}
