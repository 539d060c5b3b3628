/*
 * Collects a phone number and country code, asks PassportSmsApi to send an SMS code, and on
 * success routes to the code-entry screen with those values in a bundle. onCreate fills both
 * widgets from the launching intent's extras, and closes the screen if that throws. The send
 * request's subscription is kept in one field so onDestroy can dispose it.
 */
package com.quarizo.comppassport.ui.forget

import android.os.Bundle
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.util.appendPWDSource
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.ui.base.BaseSendSmsActivity
import com.quarizo.comppassport.widget.LoginEditText
import com.quarizo.comppassport.widget.country.IGCCountryWidget
import com.quarizo.libbase.router.RouterHelper
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.Disposable

/**
 * 忘记密码
 *
 */
@RouteNode(path = "/passport/password/forget", desc = "忘记密码")
class LoginPasswordForgetActivity : BaseSendSmsActivity() {
    //发送验证码 事件流
    private var disposable: Disposable? = null

    override fun showMiniBar(): Boolean {
        return false
    }

    override val setLabel: () -> String get() = { "设置新密码" }
    override val backClick: () -> Unit get() = { finish() }
    /**
     * Both inputs are read when the click happens, and the success handler reads them again, so
     * the bundle holds whatever the fields show when the response arrives.
     */
    override val buttonClick: () -> Unit get() = {
        disposable = PassportSmsApi.sendSmsCode(
                findViewById<LoginEditText>(R.id.etMobile).text.toString(),
                "1",
                findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode,
                0
        ).subscribe(
                {
                    val bundle = Bundle()
                    bundle.putString("params_phone", findViewById<LoginEditText>(R.id.etMobile).text.toString())
                    // Stored under the same key that onCreate reads the country code from.
                    bundle.putString("params_content", findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode)
                    if (intent.hasExtra("params_source")) {
                        // The source extra is forwarded only when the caller supplied it.
                        bundle.appendPWDSource(intent.getStringExtra("params_source"))
                    }
                    RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.passport",
                            "/passport/forget/message", bundle)
                },
                {
                    // On failure the error text is shown and the screen stays put.
                    showMessage(it.message)
                }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenAdapter.adaptScreen(this)

        try {
            val code = intent.getStringExtra("params_content")
            findViewById<IGCCountryWidget>(R.id.tvCountryCode).updateCode(code)
            // Only the code "86" passes true; a missing extra gives null, which passes false.
            findViewById<LoginEditText>(R.id.etMobile).updateEditType(code == "86")
            findViewById<LoginEditText>(R.id.etMobile).setText(intent.getStringExtra("params_phone") ?: "")
        } catch (e: Exception) {
            // Any exception while filling the fields lands here, so the screen shows an error and
            // closes instead of staying half filled.
            e.printStackTrace()
            showMessage("遇到错误请稍后再试。")
            finish()
        }

    }

    override fun onDestroy() {
        // Only the subscription stored last is disposed.
        disposable?.dispose()
        super.onDestroy()
    }

}
