package com.baijiahulian.livecore.utils;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Static helper that wraps an emitter callback so callers need not choose a backpressure mode.
 */
public class LPObservable {

    // Creates an emitter-backed Observable that keeps only the latest item under backpressure.
    public static <T> Observable<T> create(Action1<Emitter<T>> action) {
        return Observable.create(action, Emitter.BackpressureMode.LATEST);

    }

}
