// Stand-in for the BaiJia live SDK's RxJava 1 subscriber (com.baijiahulian.livecore.utils.LPErrorPrintSubscriber):
// hands each item to call(T); an error is printed and ends the stream instead of being thrown.
package com.baijiahulian.livecore.utils;

import rx.Subscriber;

public abstract class LPErrorPrintSubscriber<T> extends Subscriber<T> {

    public abstract void call(T t);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        call(t);
    }
}
