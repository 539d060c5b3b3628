package com.quarizo.libbase.net

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.Response

/*
 * The request helpers in the forms the repositories call them: as extensions on a service's
 * Flowable or Observable, and as request / requestEmpty / requestDDResponse. They all follow
 * NetResult.kt: offline fails fast with DDException 111111 (and a toast), a non-2xx status is
 * 111111, a code other than 10000 is a DDException with the server's message.
 */

@Suppress("UNCHECKED_CAST")
private fun <T : Any> Flowable<out Response<out ApiResponse<out T?>?>?>.asApiFlowable(): Flowable<Response<ApiResponse<T>>> =
    this as Flowable<Response<ApiResponse<T>>>

/**
 * The cast only changes the static type. Generics are erased, so no element is checked or
 * converted here. BUFFER then keeps every item the Observable emits.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> Observable<out Response<out ApiResponse<out T?>?>?>.asApiFlowable(): Flowable<Response<ApiResponse<T>>> =
    (this as Observable<Response<ApiResponse<T>>>).toFlowable(BackpressureStrategy.BUFFER)

/**
 * JvmName gives Java callers distinct names (unwrapDataCheckedFlowable,
 * unwrapDataCheckedObservable and so on) instead of one overloaded name.
 */
@JvmName("unwrapDataCheckedFlowable")
fun <T : Any> Flowable<out Response<out ApiResponse<out T?>?>?>.unwrapDataChecked(): Flowable<T> =
    unwrapDataChecked(asApiFlowable())

/**
 * Runs the Flowable rules, then converts back, so a caller gets the same stream type it passed in.
 */
@JvmName("unwrapDataCheckedObservable")
fun <T : Any> Observable<out Response<out ApiResponse<out T?>?>?>.unwrapDataChecked(): Observable<T> =
    unwrapDataChecked(asApiFlowable()).toObservable()

/**
 * Same shape as the checked pair, but it delegates to unwrapDataUnchecked in NetResult.kt.
 */
@JvmName("unwrapDataUncheckedFlowable")
fun <T : Any> Flowable<out Response<out ApiResponse<out T?>?>?>.unwrapDataUnchecked(): Flowable<T> =
    unwrapDataUnchecked(asApiFlowable())

@JvmName("unwrapDataUncheckedObservable")
fun <T : Any> Observable<out Response<out ApiResponse<out T?>?>?>.unwrapDataUnchecked(): Observable<T> =
    unwrapDataUnchecked(asApiFlowable()).toObservable()

/**
 * For EmptyResponse payloads; the rules are those of unwrapEmpty in NetResult.kt.
 */
@JvmName("unwrapEmptyFlowable")
fun Flowable<out Response<out ApiResponse<out EmptyResponse?>?>?>.unwrapEmpty(): Flowable<EmptyResponse> =
    unwrapEmpty(asApiFlowable())

@JvmName("unwrapEmptyObservable")
fun Observable<out Response<out ApiResponse<out EmptyResponse?>?>?>.unwrapEmpty(): Observable<EmptyResponse> =
    unwrapEmpty(asApiFlowable()).toObservable()

/**
 * Data of a successful (code 10000) response; see [unwrapDataChecked].
 */
fun <T : Any> request(service: Flowable<out Response<out ApiResponse<out T?>?>?>): Flowable<T> =
    service.unwrapDataChecked()

/**
 * Observable form of request; it follows the same rules and returns an Observable.
 */
fun <T : Any> request(service: Observable<out Response<out ApiResponse<out T?>?>?>): Observable<T> =
    service.unwrapDataChecked()

/**
 * For calls whose payload is ignored; see [unwrapEmpty].
 */
fun requestEmpty(service: Flowable<out Response<out ApiResponse<out EmptyResponse?>?>?>): Flowable<EmptyResponse> =
    service.unwrapEmpty()

/**
 * Observable form of requestEmpty.
 */
fun requestEmpty(service: Observable<out Response<out ApiResponse<out EmptyResponse?>?>?>): Observable<EmptyResponse> =
    service.unwrapEmpty()

/**
 * For responses not wrapped in ApiResponse (such as the raw JSON of the H5 bridge); only the HTTP
 * status is checked, see [unwrapResponse].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> requestDDResponse(service: Flowable<out Response<out T?>?>): Flowable<T> =
    unwrapResponse(service as Flowable<Response<T>>)

/**
 * Converts with BUFFER, checks only the HTTP status through unwrapResponse, and converts back to
 * an Observable.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> requestDDResponse(service: Observable<out Response<out T?>?>): Observable<T> =
    unwrapResponse((service as Observable<Response<T>>).toFlowable(BackpressureStrategy.BUFFER)).toObservable()
