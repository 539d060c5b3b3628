/*
 * Runs the phone-binding screen. It reads the auth channel from the launching intent, checks
 * whether a phone number is already bound, then requests an SMS code and opens the SMS page with
 * phone, channel, country code, source and the returned user status. If the check says the number
 * is already bound, a bottom sheet shows the server message and lets the user go on to the SMS
 * request or cancel. parseIntent must run before checkBindStatus, because the channel is unwrapped
 * and parsed as an integer there. Both dialogs are dismissed in onDestroy.
 */
package com.quarizo.comppassport.ui.authbind

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.widget.dialog.common.DDExitBindDialog
import com.quarizo.libbase.widget.dialog.purchase.DDPurchaseDialog
import io.reactivex.functions.Consumer

class QuickBindPresenter(host: QuickBindActivity) : BasePagePresenter<QuickBindActivity>(host) {
    /**
     * The channel held here is a string but is sent to the bind check as an integer, so it must be
     * numeric.
     */
    private val passportService = ServiceFactory.create(DdPassportService::class.java, ApiConfig.BASE_URL)
    private var authChannel: String? = null
    private val purchaseDialog = DDPurchaseDialog(host)

    // 退出弹框
    private var exitBindDialog: DDExitBindDialog? = null

    override fun onDestroy() {
        purchaseDialog.dismiss()

        // 退出弹框
        if (exitBindDialog != null) exitBindDialog!!.dismiss()
        super.onDestroy()
    }

    fun parseIntent(intent: Intent) {
        authChannel = intent.getStringExtra("params_auth_channel")
        // A missing or empty channel closes the screen at once, since every later request depends
        // on it.
        if (TextUtils.isEmpty(authChannel)) host.finish()
    }

    /**
     * 检查手机号是否已经绑定其他账号
     */
    fun checkBindStatus(phone: String, type: String, countryCode: String, sourcePage: String) {
        host.showLoading("")
        addDisposable(NetRequestUtils.request(host,
                passportService.preCheckBindStatus(phone, authChannel!!.toInt()),
                Consumer<String> {
                    // The number is free to bind, so the flow goes straight to the SMS code
                    // request.
                    requestSmsCode(phone, type, countryCode, authChannel, sourcePage)
                    host.hideLoading()
                },
                ErrorConsumer(host, object : CommonErrorListener() {

                    override fun onCommonError(message: String) {
                        super.onCommonError(message)
                        host.hideLoading()
                    }

                    // This handler runs when the server reports the number is already bound. The
                    // message text becomes the sheet title.
                    override fun errorAuthAlreadyBind(message: String) {
                        super.errorAuthAlreadyBind(message)
                        host.closeKeyboard()
                        purchaseDialog.showBottomSheetDialog()
                        purchaseDialog.setTitle(message)
                        purchaseDialog.setConfirmClickListener(object : DDPurchaseDialog.OnConfirmClickListener {
                            override fun onConfirmClick() {
                                // Confirming sends the same SMS request as the success path, so
                                // the user can continue despite the existing binding.
                                requestSmsCode(phone, type, countryCode, authChannel, sourcePage)
                                purchaseDialog.dismiss()
                            }

                            override fun onClickCancel() {
                                purchaseDialog.dismiss()
                            }
                        })
                    }
                })))
    }

    private fun requestSmsCode(phone: String, type: String, countryCode: String, authChannel: String?, sourcePage: String) {
        addDisposable(NetRequestUtils.request(host, passportService.obtainSmsCode(phone, type, countryCode, 0), Consumer { modelBase: SmsBean ->
            val bundle = Bundle()
            bundle.putString("params_phone", phone)
            bundle.putString("params_auth_channel", authChannel)
            bundle.putString("params_content", countryCode)
            bundle.putString("params_source", sourcePage)
            // The status from the SMS response is passed on so the SMS page receives it with the
            // other values.
            bundle.putInt("params_status", modelBase.userStatus)
            RouterHelper.openRouteWithBundle(host, "juvenile.dedao.passport", "/passport/v2/sms", bundle)
        }, ErrorConsumer(host, object : CommonErrorListener() {

            override fun onCommonError(message: String) {
                super.onCommonError(message)
                host.showMessage(message)
            }
        })))
    }

    // 退出提示
    fun showExitDialog() {
        host.closeKeyboard()
        // Each call makes a new dialog and replaces the reference, so onDestroy dismisses only the
        // latest one.
        exitBindDialog = DDExitBindDialog(host)
        exitBindDialog!!.showBottomSheetDialog()
        exitBindDialog!!.showContent()
        exitBindDialog!!.setConfirmClickListener(object : DDExitBindDialog.OnConfirmClickListener {
            // Confirm only closes the dialog and keeps the user on this screen.
            override fun onConfirmClick() {
                exitBindDialog!!.dismiss()
            }

            override fun onClickCancel() {
                // Cancel is the button that leaves, by finishing the host activity.
                host.finish()
            }
        })
    }
}
