/*
 * RxJava Subscriber that passes each item to call, ignores completion and prints the stack trace
 * of errors, so subclasses implement only call.
 */
package com.baijiahulian.player.subscriber;

import rx.Subscriber;

public abstract class ActionSubscriber<T> extends Subscriber<T> {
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
