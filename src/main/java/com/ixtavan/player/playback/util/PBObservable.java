/*
 * Creates Observables with BUFFER backpressure, so emitted values wait in a queue until the
 * subscriber requests them rather than being dropped.
 */
package com.ixtavan.player.playback.util;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class PBObservable {

    public static <T> Observable<T> create(Action1<Emitter<T>> action) {
        return Observable.create(action, Emitter.BackpressureMode.BUFFER);
    }
}
