/*
 * parseIntent must run first, because it stores the number, the access token and the channel that
 * bindPhone later copies into the bundle for the SMS page. The text watcher reports each edit to
 * the activity. selectCountryCode replaces any open country dialog with a fresh one. bindPhone
 * requests an SMS code before routing on. Every request goes through addDisposable, so release
 * cancels it together with the dialog.
 */
package com.quarizo.comppassport.ui.authbind

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.comppassport.widget.DdCountryPhoneDialog
import com.quarizo.comppassport.widget.country.CountryCodeModel
import com.quarizo.comppassport.widget.country.CountryWidgetErrorConsumer
import com.quarizo.core.presenter.BaseActivityPresenter
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import io.reactivex.functions.Consumer

/**
 * Logic of the bind-phone screen of a third-party (WeChat / QQ) account: it watches the number
 * (the screen formats a Chinese number as 3-4-4 and enables the bind button at 13 characters),
 * lets the user pick a country code, asks for the SMS code of the number and opens the SMS page
 * with the channel and access token, where the bind is finished.
 */
class AuthBindPhonePresenter(host: AuthBindPhoneActivity) : BaseActivityPresenter<AuthBindPhoneActivity>(host) {

    /**
     * Created on first use with the base URL from ApiConfig.
     */
    private val passportService by lazy { ServiceFactory.create(DdPassportService::class.java, ApiConfig.BASE_URL) }

    private var phone: String = ""
    private var accessToken: String? = null
    private var authChannel: String? = null
    private var countryDialog: DdCountryPhoneDialog? = null

    /**
     * The number (if the caller passed one), the channel and the access token of the sign-in.
     */
    fun parseIntent(intent: Intent?) {
        // A missing intent or extra leaves an empty number, never null, so getPhone always returns
        // a string.
        phone = intent?.getStringExtra("params_phone") ?: ""
        accessToken = intent?.getStringExtra("access_token")
        authChannel = intent?.getStringExtra("params_auth_channel")
    }

    fun getPhone(): String = phone

    /**
     * Tells the screen after each edit whether a character was added (1) or removed (0), with
     * the whole text, and whether the clear button shows.
     */
    fun getPhoneWatcher(): TextWatcher = object : TextWatcher {
        // Set in beforeTextChanged and read in afterTextChanged of the same edit.
        private var added = 1

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Typing one digit gives count 0 and after 1, so 1. A backspace gives count 1 and
            // after 0, so 0. A same-length replacement also counts as a removal.
            added = if (after > count) 1 else 0
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            host.isShowClear(text.isNotEmpty())
            host.setButtonEnable(added, text)
        }
    }

    /**
     * Shows the country codes (cached ones first, then the server's) in a bottom sheet; the pick
     * goes to the screen.
     */
    fun selectCountryCode() {
        // The current code is read from the activity's own intent under params_content, the same
        // key bindPhone writes for the SMS page. Without it, "86" is preselected.
        val current = host.intent?.getStringExtra("params_content") ?: "86"
        // getCountryCode may return null. Then nothing subscribes, and addDisposable ignores the
        // null.
        addDisposable(CountryCodeModel(host).getCountryCode()?.subscribe(Consumer { codes ->
            countryDialog?.release()
            countryDialog = DdCountryPhoneDialog(host, codes, DdCountryPhoneDialog.OnItemClickListener { code ->
                host.showCode(code)
            }, current)
            countryDialog?.showBottomSheetDialog()
        }, CountryWidgetErrorConsumer))
    }

    /**
     * Asks the server for the SMS code of [phoneNumber] (spaces removed) and opens the SMS page,
     * which logs in and binds the number to the third-party account of [channel].
     */
    fun bindPhone(phoneNumber: String, type: String, countryCode: String, channel: String?) {
        // Strips the spaces of the formatted display, e.g. "123 4567 8901" becomes "12345678901".
        // That plain number is both sent and passed on.
        val number = phoneNumber.replace(" ", "")
        host.showLoading("")
        addDisposable(NetRequestUtils.request(host, passportService.obtainSmsCode(number, type, countryCode, 0), Consumer<SmsBean> { sms ->
            host.hideLoading()
            val bundle = Bundle()
            bundle.putString("params_phone", number)
            bundle.putString("params_content", countryCode)
            // A channel given by the caller wins; otherwise the one read in parseIntent is used.
            bundle.putString("params_auth_channel", channel ?: authChannel)
            bundle.putString("access_token", accessToken)
            // userStatus from the SMS response is forwarded unchanged under params_status.
            bundle.putInt("params_status", sms.userStatus)
            RouterHelper.openRouteWithBundle(host, "juvenile.dedao.passport", "/passport/v2/sms", bundle)
        }, ErrorConsumer(host, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                // super runs first, so the shared error handling happens before the loading is
                // hidden and the message is shown.
                super.onCommonError(message)
                host.hideLoading()
                host.showMessage(message)
            }
        })))
    }

    fun onBack() {
        host.closeKeyboard()
        host.finish()
    }

    /**
     * The dialog is released and dropped before onDestroy cancels pending requests. A second call
     * finds the dialog null and only clears the empty request set again.
     */
    fun release() {
        countryDialog?.release()
        countryDialog = null
        onDestroy()
    }
}
