/*
 * Provides Rx helpers for views. clicks() turns a View's click listener into an Observable that
 * emits null for each click, and unsubscribe() ends a subscription only while it is still active.
 */
package com.quarizo.livepanel.ui.utils

import android.support.annotation.CheckResult
import android.view.View
import com.baijiahulian.livecore.utils.LPRxUtils
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.MainThreadSubscription

object RxUtils {
    fun unsubscribe(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    @CheckResult
    fun clicks(view: View): Observable<Void> {
        NullChecks.checkNotNull(view, "view == null")
        return Observable.create(ViewClickOnSubscribe(view))
    }

    class ViewClickOnSubscribe(view: View) : Observable.OnSubscribe<Void> {
        internal var view: View = view

        /**
         * Each subscription replaces the view's click listener, so only the latest subscriber gets
         * clicks. Unsubscribing clears that listener through MainThreadSubscription.
         */
        override fun call(subscriber: Subscriber<in Void>) {
            LPRxUtils.checkUiThread()
            val listener = View.OnClickListener { v ->
                if (!subscriber.isUnsubscribed) {
                    // The Observable emits null as Void because clicks carry no value. Clicks that
                    // arrive after unsubscription are dropped.
                    subscriber.onNext(null as Void?)
                }
            }
            view.setOnClickListener(listener)
            subscriber.add(object : MainThreadSubscription() {
                override fun onUnsubscribe() {
                    view.setOnClickListener(null)
                }
            })
        }
    }
}
