// Stand-in for the BaiJia live SDK's RxJava 1 helper (com.baijiahulian.livecore.utils.LPRxUtils):
// unsubscribes a subscription if still active; checks that a call runs on the main thread.
package com.baijiahulian.livecore.utils;

import android.os.Looper;

import rx.Subscription;

public class LPRxUtils {

    public static void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }
}
