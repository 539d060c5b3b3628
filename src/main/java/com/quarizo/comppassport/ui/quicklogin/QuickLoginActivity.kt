/*
 * Shows a phone-number login sheet where the user picks a country code, types a number and taps
 * send to request an SMS code. On success it opens the SMS page, passing the number, country code,
 * gift text and the returned user status. pageRender registers for EventBus and wires the views
 * through setupWindow, and onDestroy disposes the pending request and unregisters. The form is
 * hidden when the SMS page opens and shown again in every onResume, so coming back restores it.
 * Any QuickLoginEvent closes the page.
 */
package com.quarizo.comppassport.ui.quicklogin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.quarizo.clickWithDebounce
import com.quarizo.biz.report.login
import com.quarizo.comppassport.R
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.base.BaseQuickActivity
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.comppassport.widget.country.IGCCountryWidget
import com.quarizo.libbase.event.QuickLoginEvent
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libwidget.edittext.IGCMobileEditView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 快捷登录页面
 */
@RouteNode(path = "/passport/quick/login", desc = "v2.5 快捷登录页面")
class QuickLoginActivity : BaseQuickActivity() {

    /**
     * Built when the activity is constructed, against ApiConfig.BASE_URL. Only adaptWindowLayout
     * uses it.
     */
    private val passportService: DdPassportService =
            ServiceFactory.create(DdPassportService::class.java, ApiConfig.BASE_URL)

    override fun setLayoutResId(): Int {
        return R.layout.activity_quick_login
    }

    /**
     * Holds the SMS request subscription so that onDestroy can cancel it before its callbacks
     * touch a destroyed activity.
     */
    private val disposables = CompositeDisposable()


    /**
     * Null unless set elsewhere. Each method passes it to PatchProxy.proxy with its own numeric
     * id. When the result reports isSupported, the method returns without running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun pageRender() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2926, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        com.quarizo.comppassport.ScreenAdapter.adaptScreen(this)
        // Registered here and unregistered in onDestroy, so onQuickLoginEvent is only delivered
        // while the page exists.
        EventBus.getDefault().register(this)
        StatisticsReporter.login().showQuickLogin()
        setupWindow()
        // Picks the gift text in this order: the caller's non-empty "params_desc" extra, then the
        // login config's boughtGuideText, then the string resource. Only a missing config or a
        // null field falls through to the resource. An empty boughtGuideText is shown as is.
        var desc = intent.getStringExtra("params_desc") ?: ""
        if (TextUtils.isEmpty(desc)) {
            desc = UserManager.instance.getLoginConfig()?.boughtGuideText
                    ?: getString(R.string.igc_passport_gift_desc)
        }
        findViewById<IGCTextView>(R.id.tvGift).text = desc
    }

    override fun onResume() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2927, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        // Undoes hideContent when the user returns from the SMS page, and is harmless on first
        // start.
        showContent()
    }

    override fun onDestroy() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2928, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // The request is cancelled before unregistering and before super.onDestroy, so no success
        // callback opens a route afterwards.
        disposables.dispose()
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    private fun setupWindow() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2929, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Both the close icon and the root background dismiss the page.
        findViewById<ImageView>(R.id.ivClose)?.let {
            it.clickWithDebounce {
                finish()
            }
        }
        findViewById<FrameLayout>(R.id.rootView)?.let {
            it.clickWithDebounce {
                finish()
            }
        }
        // A new country code reconfigures the mobile field through updateEditType.
        findViewById<IGCCountryWidget>(R.id.tvCountryCode)?.onCodeChangeListener = {
            findViewById<IGCMobileEditView>(R.id.etMobile)?.updateEditType(it)
        }
        // The watcher's boolean directly sets whether the send button is enabled. Each change also
        // refreshes the clear icon.
        findViewById<IGCMobileEditView>(R.id.etMobile)?.startWatcher {
            setSendButtonEnabled(it)
            updateClearButton()
        }
        findViewById<ImageView>(R.id.etClear)?.let {
            it.clickWithDebounce {
                findViewById<IGCMobileEditView>(R.id.etMobile)?.setText("")
            }
        }
        findViewById<Button>(R.id.btnSend)?.let {
            it.clickWithDebounce {
                // Despite its name, adaptWindowLayout is what sends the SMS-code request.
                adaptWindowLayout()
            }
        }
    }

    private fun adaptWindowLayout() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2930, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // The country code is taken from the widget's displayed text with "+" removed, so "+86" is
        // sent as "86". The "0" and 1 arguments are fixed.
        val disposable = NetRequestUtils.request(this,
                passportService.obtainSmsCode(
                        findViewById<IGCMobileEditView>(R.id.etMobile).phoneNumber, "0",
                        findViewById<IGCCountryWidget>(R.id.tvCountryCode).text.toString().replace("+", ""), 1),
                Consumer<SmsBean> {
                    // The form is hidden before routing so it doesn't show behind the SMS page.
                    // onResume shows it again.
                    hideContent()
                    val bundle = Bundle()
                    bundle.putString("params_phone", findViewById<IGCMobileEditView>(R.id.etMobile)?.phoneNumber)
                    // This passes the widget's currentCode, not the displayed text that was used
                    // in the request.
                    bundle.putString("params_content", findViewById<IGCCountryWidget>(R.id.tvCountryCode)?.currentCode)
                    bundle.putString("params_desc", findViewById<IGCTextView>(R.id.tvGift).text.toString())
                    bundle.putString("params_status", it.userStatus.toString())
                    RouterHelper.openRouteWithBundle(this@QuickLoginActivity, "juvenile.dedao.passport", "/passport/quick/sms", bundle)
                },
                ErrorConsumer(this, CommonErrorHandler())
        )
        disposables.add(disposable)
    }


    private fun updateClearButton() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2931, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        if (!TextUtils.isEmpty(findViewById<IGCMobileEditView>(R.id.etMobile)?.text.toString())) {
            findViewById<ImageView>(R.id.etClear)?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the input doesn't shift as
            // text appears.
            findViewById<ImageView>(R.id.etClear)?.visibility = View.INVISIBLE
        }
    }

    private fun setSendButtonEnabled(enable: Boolean) {
        // The Boolean is boxed as a byte (1 for true, 0 for false) for the proxy's argument array.
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 2932, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        findViewById<Button>(R.id.btnSend)?.isEnabled = enable
    }

    private fun hideContent() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2933, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Hides the seven form views but leaves rootView alone. showContent restores exactly the
        // same seven.
        findViewById<ImageView>(R.id.ivClose).visibility = View.INVISIBLE
        findViewById<IGCTextView>(R.id.tvTitle).visibility = View.INVISIBLE
        findViewById<View>(R.id.ivGift).visibility = View.INVISIBLE
        findViewById<IGCTextView>(R.id.tvGift).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.llCountyNumber).visibility = View.INVISIBLE
        findViewById<View>(R.id.line).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btnSend).visibility = View.INVISIBLE

    }

    private fun showContent() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 2934, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
        findViewById<IGCTextView>(R.id.tvTitle).visibility = View.VISIBLE
        findViewById<View>(R.id.ivGift).visibility = View.VISIBLE
        findViewById<IGCTextView>(R.id.tvGift).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llCountyNumber).visibility = View.VISIBLE
        findViewById<View>(R.id.line).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnSend).visibility = View.VISIBLE
    }

    /**
     * Delivered on the main thread, so finish is safe here. Any QuickLoginEvent closes the page
     * whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuickLoginEvent(event: QuickLoginEvent) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 2935, arrayOf(QuickLoginEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        finish()
    }

}
