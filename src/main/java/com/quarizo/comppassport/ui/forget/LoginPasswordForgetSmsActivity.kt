/*
 * Handles the code-entry step: once the code is complete it routes to the new-password screen with
 * the phone, country code, trimmed code and any source extra. Text and voice resends show a
 * loading state, then show a message and hide that state on either outcome. Each resend
 * subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package com.quarizo.comppassport.ui.forget

import android.os.Bundle
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.util.appendPWDSource
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.ui.base.BaseCheckSmsActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.CompositeDisposable

@RouteNode(path = "/passport/forget/message", desc = "找回密码 验证码")
class LoginPasswordForgetSmsActivity : BaseCheckSmsActivity() {
    /**
     * Once this is disposed, anything added to it afterwards is disposed at once, so no resend
     * outlives onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * The trimmed code goes on to the new-password page, whose reset request checks it together
     * with the new password; no login or phone-binding request is made with it here.
     */
    override val msgInputComplete: () -> Unit get() = {
        val bundle = Bundle()
        bundle.putString("params_phone", phone)
        bundle.putString("params_content", countryCode)
        bundle.putString("params_sms_code", findViewById<VerificationCodeEditText>(R.id.vecEditText).text.toString().trim())
        if (intent.hasExtra("params_source")) {
            // Forwarded only when the launching intent carried it.
            bundle.appendPWDSource(intent.getStringExtra("params_source"))
        }
        RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.passport",
                "/passport/set/passport", bundle)
    }
    /**
     * The countdown restarts before the request, so it runs even when sending fails; the last
     * argument here is 1, where the first screen passes 0.
     */
    override val sendTextMsg: () -> Unit get() = {
        updateCountdown()
        showLoading()
        val disposeble = PassportSmsApi.sendSmsCode(
                phone,
                "1",
                countryCode,
                1
        ).subscribe(
                {
                    // Both handlers end by hiding the loading state shown before the call.
                    showMessage(getString(R.string.send_success))
                    hideLoading()
                },
                {
                    showMessage(it?.message)
                    hideLoading()
                }
        )
        if (disposeble != null) {
            // Kept so that disposal stops a late response from reaching a destroyed screen.
            disposables.add(disposeble)
        }
    }
    /**
     * Unlike the text resend, this does not restart the countdown and sends no country code.
     */
    override val sendVoiceMsg: () -> Unit get() = {
        showLoading()
        val disposeble = PassportSmsApi.sendVoiceCode(
            phone,
            "1"
        ).subscribe(
            {
                showMessage(getString(R.string.send_success))
                hideLoading()
            },
            {
                showMessage(it?.message)
                hideLoading()
            }
        )
        if (disposeble != null) {
            disposables.add(disposeble)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenAdapter.adaptScreen(this)

    }

    override fun onDestroy() {
        // Cancels every resend still in flight before the base class tears down.
        disposables.dispose()
        super.onDestroy()
    }

}
