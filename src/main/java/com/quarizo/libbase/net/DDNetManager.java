package com.quarizo.libbase.net;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Runs a request of the app's API and hands the data of a successful reply (code 10000) to
 * onNext; any failure (offline, HTTP error, another code: DDException, an ApiException with the
 * code) goes to onError, such as an ErrorConsumer that maps codes to listener callbacks. The rules
 * are those of NetResult's unwrapDataChecked.
 */
public class DDNetManager {

    public static <T> Disposable request(Context context, Flowable<Response<ApiResponse<T>>> service,
            Consumer<T> onNext, Consumer<Throwable> onError) {
        // Neither consumer may be null, because RxJava's subscribe rejects null with a
        // NullPointerException.
        return NetResultKt.unwrapDataChecked(service).subscribe(onNext, onError);
    }

    public static <T> Disposable request(Context context, Observable<Response<ApiResponse<T>>> service,
            Consumer<T> onNext, Consumer<Throwable> onError) {
        // BUFFER holds items the subscriber has not requested yet, instead of dropping them or
        // failing.
        return request(context, service.toFlowable(BackpressureStrategy.BUFFER), onNext, onError);
    }

}
