/*
 * Shows an about screen built from values passed in by the launching intent: a phone number, an
 * email address and two protocol beans, plus the app version. Each row gets a click action that
 * dials, opens an email composer or opens a protocol URL, and reports the click. A hidden view
 * counts taps inside a short timed window, and enough taps open a dialog of app and device details
 * that can be copied. The tap listener, the tick handler and onDestroy share clickCount and
 * countDisposable.
 */
package com.quarizo.juvenile.business.profile

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PhoneUtils
import com.quarizo.ViewClickHelper
import com.quarizo.biz.bi.report.ReportProfile
import com.quarizo.biz.report.profile
import com.quarizo.bizmodel.bean.help.HelpProtocolBean
import com.quarizo.juvenile.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.dialog.DownLoadCommonDialog
import com.quarizo.libwidget.textview.IGCTextView
import com.alvavan.lib_identity.DeviceIdentity
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * @desc 设置-关于我们
 */
@RouteNode(path = "/go/about_us", desc = "设置 关于我们")
class AboutUsActivity : SwipeBackActivity() {

    /**
     * Keys for the intent extras read in readIntentExtras; the launcher must put values under
     * these exact keys.
     */
    companion object {
        const val KEY_PHONE_NUM = "key_phone_num"
        const val KEY_EMAIL = "key_email"
        const val KEY_PROTOCOL_USE = "key_protocol_use"
        const val KEY_PROTOCOL_PERSONAL = "key_protocol_personal"

        /**
         * Number of hidden taps needed to open the info dialog; the reset check below uses a
         * literal 3 with the same value.
         */
        const val TIME_COUNT = 3

    }

    private var phoneNum: String? = null
    private var emailAddress: String? = null
    private var protocolUse: HelpProtocolBean? = null
    private var protocolPersonal: HelpProtocolBean? = null

    /**
     * Non-null only while a tap window's interval stream is running; the tap listener starts a new
     * stream only when this is null.
     */
    private var countDisposable: Disposable? = null
    private var clickCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setToolbar(getString(R.string.user_center_about))
        // Must run before initView, which reads these fields to fill the views.
        readIntentExtras()
        initView()
        ReportProfile.reportAboutUsView(StatisticsReporter.profile())

    }

    private fun readIntentExtras() {
        phoneNum = intent.getStringExtra(KEY_PHONE_NUM)
        emailAddress = intent.getStringExtra(KEY_EMAIL)
        // A missing extra yields null, so the matching protocol row keeps its layout text.
        protocolUse = intent.getSerializableExtra(KEY_PROTOCOL_USE) as HelpProtocolBean?
        protocolPersonal = intent.getSerializableExtra(KEY_PROTOCOL_PERSONAL) as HelpProtocolBean?
    }

    private fun initView() {
        initStatusAndNavigationBar(0, parentToolbar)
        findViewById<TextView>(R.id.tvVersion).text = AppUtils.getAppVersionName()
        findViewById<IGCTextView>(R.id.tvCustomNum).text = phoneNum
        findViewById<IGCTextView>(R.id.tvEmailNum).text = emailAddress
        protocolUse?.let {
            findViewById<IGCTextView>(R.id.tvProtocolUseText).text = it.name
        }
        protocolPersonal?.let {
            findViewById<IGCTextView>(R.id.tvProtocolPersonal).text = it.name
        }

        //打电话
        ViewClickHelper.setOnClickAction(findViewById<IGCTextView>(R.id.tvCustomNum)) {
            try {
                // The click is reported only when dial does not throw; a failure is just logged.
                PhoneUtils.dial(phoneNum)
                ReportProfile.reportCustomerPhoneClick(StatisticsReporter.profile())
            } catch (ex: Exception) {
                Logger.e(ex, "无法打开电话拨号")
            }
        }
        ViewClickHelper.setOnClickAction(findViewById<IGCTextView>(R.id.tvEmailNum)) {
            try {
                //可用的只有邮箱应用发送
                val uri = Uri.parse("mailto:$emailAddress")
                // A null address becomes an empty CC entry rather than a null array element.
                val cc = arrayOf(emailAddress ?: "")
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                intent.putExtra(Intent.EXTRA_CC, cc)
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                // A chooser lets the user pick among apps that handle the SENDTO mailto intent.
                it.context?.startActivity(Intent.createChooser(intent, ""))

                ReportProfile.reportEmailClick(StatisticsReporter.profile())


            } catch (ex: Exception) {
                Logger.e(ex, "无法打开邮箱")
            }
        }

        ViewClickHelper.setOnClickAction(findViewById<View>(R.id.bgProtocolUse)) {
            RouterHelper.openUrl(this, protocolUse?.url)
            ReportProfile.reportProtocolUseClick(StatisticsReporter.profile())
        }

        ViewClickHelper.setOnClickAction(findViewById<View>(R.id.bgProtocolPersonal)) {
            RouterHelper.openUrl(this, protocolPersonal?.url)
            ReportProfile.reportProtocolPersonalClick(StatisticsReporter.profile())
        }

        // Tapping the easter egg enough times within the countdown window shows the app info dialog
        findViewById<View>(R.id.easterEgg).setOnClickListener {
            clickCount++
            if (countDisposable == null) {
                // Ticks 0 to 20 arrive every 100 ms starting at once, so the window lasts 2000 ms
                // from the first tap. Later taps only raise clickCount.
                countDisposable = Observable.intervalRange(0, 21, 0, 100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { tick ->
                            if (tick != null && tick == 20L && clickCount < 3) {
                                // At the last tick with too few taps, the count and stream are
                                // cleared so the next tap opens a fresh window.
                                clickCount = 0
                                countDisposable?.dispose()
                                countDisposable = null
                            }
                            // Checked on every tick, so the dialog appears within 100 ms of the
                            // third tap. For example, taps at 0, 500 and 950 ms open it at tick
                            // 10, at 1000 ms.
                            if (clickCount >= TIME_COUNT) {
                                clickCount = 0
                                showCopyDialog()
                                countDisposable?.dispose()
                                countDisposable = null
                            }
                        }
            }
        }
    }

    /**
     * Passes the same text to the dialog and to the clipboard. The confirm callback copies it and
     * shows a message; cancel does nothing.
     */
    private fun showCopyDialog() {
        val appInfo = buildAppInfoText()
        DownLoadCommonDialog.show(this, appInfo, "确定", "复制",
                object : DownLoadCommonDialog.DownLoadClick {
                    override fun confirm() {
                        var clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard?.text = appInfo
                        showMessage("已复制")
                    }

                    override fun cancel() {
                    }
                })
    }

    /**
     * Builds one labelled line per detail. If any lookup throws, the lines appended so far are
     * still returned.
     */
    private fun buildAppInfoText(): String {
        val strBuilder = StringBuilder()
        try {
            strBuilder.append("版本号:" + AppUtils.getAppVersionName() + "\n")
            strBuilder.append("渠道包名:" + AppDelegate.getAppEnv().channel + "\n")
            strBuilder.append("设备id:" + DeviceIdentity.getDeviceId() + "\n")
            // The model name is URL-encoded as UTF-8, so spaces appear as plus signs.
            strBuilder.append("设备型号:" + URLEncoder.encode(Build.MODEL, "utf-8") + "\n")
            strBuilder.append("系统版本号:" + Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE + "\n")
            if (UserManager.instance.isLogin()) {
                // The user id line is added only for a logged-in user and has no trailing newline.
                strBuilder.append("用户uid:" + UserManager.getCurrentPid())

            }
        } catch (ex: java.lang.Exception) {
        }
        return strBuilder.toString()
    }

    /**
     * Disposes a running tap window so its ticks cannot touch state or open a dialog after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                countDisposable = null
            }
        }
    }
}
