/*
 * Turns clicks on a view into an RxJava 1 Observable source. Subscribing installs a click listener
 * that reports to the analytics trackers and emits once per click. Unsubscribing removes the
 * listener on the main thread. A view holds one click listener, so a second subscription replaces
 * the first.
 */
package com.quarizo.libanswer.utils

import android.view.View
import com.baijiahulian.livecore.utils.LPRxUtils
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

object RxUtils {

    class ViewClickOnSubscribe(internal var view: View) :
        Observable.OnSubscribe<Void> {

        override fun call(subscriber: Subscriber<in Void>) {
            LPRxUtils.checkUiThread()

            val listener = View.OnClickListener { clicked ->
                AutoPointHelper.getInstance().trackClick(clicked)
                if (!subscriber.isUnsubscribed) {
                    // Void streams carry no value, so each click emits null; the check stops
                    // emission after unsubscribe.
                    subscriber.onNext(null)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            }
            view.setOnClickListener(listener)

            subscriber.add(object : MainThreadSubscription() {
                override fun onUnsubscribe() {
                    // Clearing the listener releases the subscriber and stops further tracking
                    // from this source.
                    view.setOnClickListener(null)
                }
            })
        }

    }

}
