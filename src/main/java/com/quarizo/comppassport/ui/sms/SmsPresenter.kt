/*
 * startCountDown drives the resend timer and can be restarted at any time, because it first
 * disposes the previous ticker. sendSmsCode and sendVoiceCode go straight through PassportSmsApi
 * and only report a message. verifySmsCode checks its input, shows loading, then takes one of two
 * UserManager paths that share one error handler and the same success steps. All subscriptions sit
 * in the base presenter's set, so onDestroy cancels the ticker and any pending request.
 */
package com.quarizo.comppassport.ui.sms

import android.text.TextUtils
import com.quarizo.comppassport.R
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.util.UserProfileTracker
import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Logic of the v2 SMS code screen: the 60 second resend countdown (which also blinks the code
 * cursor), sending the text or voice code again, and checking the code: it logs the phone in;
 * when the screen was opened for a third-party account (a channel is given) the phone is bound
 * to it. A login is announced with LoginEvent 1, which closes the login screens.
 */
class SmsPresenter(host: V2SmsActivity) : BaseActivityPresenter<V2SmsActivity>(host) {

    private var countdown: Disposable? = null

    /**
     * Forgets any earlier ticker. With none running, it does nothing.
     */
    fun init() {
        countdown?.dispose()
        countdown = null
    }

    /**
     * Ticks 0..60 once a second: the resend link is disabled and shows the seconds left until the
     * last tick enables it again.
     */
    fun startCountDown() {
        countdown?.dispose()
        // interval with a zero delay emits 0 at once, then 1, 2 and so on. take(61) stops after
        // tick 60, about a minute later. onBackpressureDrop discards ticks the consumer cannot
        // take yet.
        countdown = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNTDOWN_SECONDS + 1)
                .onBackpressureDrop()
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer<Long> { tick ->
                    host.updateCursor(tick)
                    // Tick 0 shows 60 left with the link disabled, and tick 59 shows 1. Tick 60
                    // passes true and 0, which enables the link.
                    host.updateCountDown(tick == COUNTDOWN_SECONDS, COUNTDOWN_SECONDS - tick)
                }, Consumer<Throwable> { it.printStackTrace() })
        // Also kept in the shared set, so onDestroy stops the ticker even after the handle is
        // dropped.
        addDisposable(countdown)
    }

    fun sendSmsCode(phone: String?, smsType: String, countryCode: String?) {
        // If either value is missing, it returns silently and shows no message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            return
        }
        addDisposable(PassportSmsApi.sendSmsCode(phone!!, smsType, countryCode!!, 1)
                .subscribe(Consumer { host.showMessage(host.getString(R.string.send_success)) },
                        Consumer<Throwable> { host.showMessage(it.message) }))
    }

    fun sendVoiceCode(phone: String?) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
        addDisposable(PassportSmsApi.sendVoiceCode(phone!!, "0")
                .subscribe(Consumer { host.showMessage(host.getString(R.string.send_success)) },
                        Consumer<Throwable> { host.showMessage(it.message) }))
    }

    /**
     * Checks [code]: an empty code is refused at once; otherwise the phone logs in with it (or is
     * bound to the third-party account when [authChannel] is set).
     */
    fun verifySmsCode(smsType: String?, phone: String?, code: String?, countryCode: String?, authChannel: String?) {
        // Checked first, so the user gets this message even when the phone or country code is also
        // missing.
        if (TextUtils.isEmpty(code)) {
            host.showMessage(host.getString(R.string.passport_sms_code_empty))
            return
        }
        // A missing phone or country code returns without a message and before any loading is
        // shown.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
            return
        }
        host.showLoading()
        // One handler serves both paths, so the loading is always hidden before the failure
        // message.
        val onError: (String?) -> Unit = { message ->
            host.hideLoading()
            host.showMessage(message)
        }
        // A null or empty channel means a plain login; any other value means binding.
        if (TextUtils.isEmpty(authChannel)) {
            addDisposable(UserManager.loginBySmsCode(phone!!, code!!, countryCode!!, { user ->
                host.hideLoading()
                host.hideKeyboard()
                UserProfileTracker.trackUserProfile(user)
                host.showMessage(host.getString(R.string.login_success))
                // Both branches post the same LoginEvent with this activity's class and 1; they
                // differ only in the UserManager call.
                EventBus.getDefault().post(LoginEvent(host.javaClass, 1))
            }, onError))
        } else {
            addDisposable(UserManager.bindPhoneBySms(phone!!, code!!, countryCode!!, { user ->
                host.hideLoading()
                host.hideKeyboard()
                UserProfileTracker.trackUserProfile(user)
                host.showMessage(host.getString(R.string.login_success))
                EventBus.getDefault().post(LoginEvent(host.javaClass, 1))
            }, onError))
        }
    }

    fun detachView() {
        // Only the handle is dropped. onDestroy then disposes the ticker through the shared set.
        countdown = null
        onDestroy()
    }

    companion object {
        /**
         * A Long, so it compares directly with the Long ticks from interval.
         */
        private const val COUNTDOWN_SECONDS = 60L
    }
}
