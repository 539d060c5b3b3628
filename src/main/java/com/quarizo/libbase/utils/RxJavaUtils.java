package com.quarizo.libbase.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;

/**
 * Scheduler transformers for request streams: work on the IO pool, results on the main thread
 * (the same as RxTransformers).
 */
public class RxJavaUtils {

    public static <T> FlowableTransformer<T, T> flowableSchedulers() {
        return RxTransformers.flowableSchedulers();
    }

    public static <T> ObservableTransformer<T, T> observableSchedulers() {
        return RxTransformers.observableSchedulers();
    }

    /** Delivers the items on the main thread (the stream's own thread is kept for its work). */
    public static <T> FlowableTransformer<T, T> flowableToMain() {
        return RxTransformers.flowableToMain();
    }
}
