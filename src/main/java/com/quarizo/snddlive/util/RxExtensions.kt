/*
 * Kotlin helpers that turn an ApiResponse Flowable into a subscription. Each applies
 * LiveRxSchedulers transformers, then subscribes a CallbackSubscriber holding the optional success
 * and failure callbacks, and returns the Disposable so the caller can cancel. The non-extension
 * functions just forward to the extension forms.
 */
package com.quarizo.snddlive.util

import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.api.CallbackSubscriber
import com.quarizo.snddlive.netservices.IGCLiveServices.LeaveRoomResponse
import com.quarizo.snddlive.utils.LiveRxSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

fun <T> Flowable<ApiResponse<T>>.subscribeData(
        onSuccess: ((T) -> Unit)?, onFailed: ((code: String, message: String) -> Unit)?): Disposable {
    // io() is composed before main(), so the main transformer wraps the stream the io transformer
    // has already produced.
    return this.compose(LiveRxSchedulers.MainThread.io())
            .compose(LiveRxSchedulers.MainThread.main())
            .subscribeWith(CallbackSubscriber(onSuccess, onFailed))
}

fun <T> Flowable<ApiResponse<T>>.subscribeDataEmpty(
        onSuccess: ((LeaveRoomResponse) -> Unit)?, onFailed: ((code: String, message: String) -> Unit)?): Disposable {

    // onSuccess takes a LeaveRoomResponse whatever T is, so the emitted type comes from
    // mainEmpty() rather than from the source.
    return this.compose(LiveRxSchedulers.MainThread.io())
            .compose(LiveRxSchedulers.MainThread.mainEmpty())
            .subscribeWith(CallbackSubscriber(onSuccess, onFailed))
}

/**
 * Same as [subscribeData], with the request passed first.
 */
@JvmName("subscribeDataOf")
fun <T> subscribeData(source: Flowable<ApiResponse<T>>,
        onSuccess: ((T) -> Unit)?, onFailed: ((code: String, message: String) -> Unit)?): Disposable =
        source.subscribeData(onSuccess, onFailed)

/**
 * Same as [subscribeDataEmpty], with the request passed first.
 */
@JvmName("subscribeDataEmptyOf")
fun <T> subscribeDataEmpty(source: Flowable<ApiResponse<T>>,
        onSuccess: ((LeaveRoomResponse) -> Unit)?, onFailed: ((code: String, message: String) -> Unit)?): Disposable =
        source.subscribeDataEmpty(onSuccess, onFailed)
