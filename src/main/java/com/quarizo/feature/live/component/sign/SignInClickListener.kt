/*
 * Sign-in button click handler that records the click and gives the patch proxy a chance to take
 * over. It then starts a sign-in through signInView.signInVM with the view's course, schedule and
 * user ids, and watches the result with a SignInViewLiveDataObserver. Sensors analytics receives
 * the click on the patch path and after the observer is attached.
 */
package com.quarizo.feature.live.component.sign

import android.support.v7.app.AppCompatActivity
import android.view.View

import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Click handler for the sign-in button: fires the request, then observes its result bound to the
 * host activity's lifecycle.
 */
class SignInClickListener(val signInView: SignInView) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // AutoPointHelper records the click before anything else, including the patch check, so a
        // patched call is still counted.
        AutoPointHelper.getInstance().onViewClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 5380, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            // The click is still reported to analytics when a patch takes over the call.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        signInView.signInVM.signIn(signInView.courseId, signInView.scheduleId, signInView.userId, SignInView.SIGN_KEY)
        // Subscribing after signIn with the same SIGN_KEY ties this observer to that request's
        // result.
        val data = signInView.signInVM.subscribe(SignInView.SIGN_KEY)
        // getContext() is read only after the request is sent, so the sign-in has already started
        // by this point.
        val context = signInView.getContext()
        // context 为空时先上报点击，随后的类型转换会抛出异常
        if (context == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The host context must be an AppCompatActivity, or this cast throws.
        data.observe((context as AppCompatActivity), SignInViewLiveDataObserver(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
