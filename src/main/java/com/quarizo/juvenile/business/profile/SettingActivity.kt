/*
 * Builds the settings screen. onCreate binds every row once with an empty protocolMap, then
 * loadHelp fetches help data. applyHelpBean fills phoneNum, emailAddress and protocolMap from that
 * data and calls initView again, so the class-reminder and help-center rows appear only after a
 * successful response. The About Us click reads the same shared fields, and they are null or
 * missing if the data has not arrived. Logout goes through a confirmation dialog, pauses the
 * current download, sends the logout request and clears the local login at once.
 */
package com.quarizo.juvenile.business.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.constraint.Group
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.quarizo.biz.bi.report.ReportProfile
import com.quarizo.biz.report.profile
import com.quarizo.bizmodel.bean.help.HelpBean
import com.quarizo.bizmodel.bean.help.HelpProtocolBean
import com.quarizo.juvenile.R
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.dialog.common.DDExitAccountDialog
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.toggle.IosSwitch
import com.quarizo.setRepeatClick
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.functions.Consumer
import java.text.DecimalFormat

/**
 * 设置
 */
@RouteNode(path = "/go/setting", desc = "设置 SettingActivity")
class SettingActivity : SwipeBackActivity() {

    private val service: DDService by lazy {
        Net.service(DDService::class.java)
    }

    private val sp: SPUtils by lazy {
        SPUtils.getInstance()
    }

    /**
     * Keyed by the STR_PROTOCOL_* constants, and only those four keys are ever written. A later
     * entry with the same param overwrites an earlier one.
     */
    private val protocolMap = mutableMapOf<String, HelpProtocolBean>()

    /**
     * Both stay null until the help response arrives and are passed as they are to the About Us
     * page.
     */
    private var phoneNum: String? = null
    private var emailAddress: String? = null

    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still open.
     */
    private var exitAccountDialog: DDExitAccountDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)


        initStatusAndNavigationBar(0, parentToolbar)
        setToolbar(getString(R.string.user_center_setting))
        initView()
        // Runs after the first initView. A successful response calls initView a second time to
        // bind the rows that depend on protocolMap.
        loadHelp()
        ReportProfile.visitSetting(StatisticsReporter.profile())
    }

    @SuppressLint("CheckResult")
    private fun loadHelp() {
        // Errors are swallowed, so on failure the protocol-driven rows stay unbound and no message
        // is shown.
        service.helpProtocol()
            .unwrapDataChecked()
            .subscribe(Consumer<HelpBean> { applyHelpBean(it) }, Consumer<Throwable> { })
    }

    @SuppressLint("CheckResult")
    private fun setPhoneNotify(state: Int) {
        // The request is not awaited. The switch and its subtitle have already changed and are not
        // reverted if the request fails.
        service.phoneNotifySet(state)
            .unwrapDataChecked()
            .subscribe(Consumer<Any> { }, Consumer<Throwable> { })
    }

    @SuppressLint("CheckResult")
    private fun logoutAndFinish() {
        service.logout()
            .unwrapDataChecked()
            .subscribe(Consumer<Any> { }, Consumer<Throwable> { })
        // Runs straight after subscribing, not in a callback, so the local logout and finish
        // happen whether or not the server call succeeds.
        clearLoginAndFinish()
    }

    private fun clearLoginAndFinish() {
        UserManager.logout()
        finish()
    }

    private fun applyHelpBean(helpBean: HelpBean) {
        phoneNum = helpBean.phone
        emailAddress = helpBean.email
        helpBean.protocol.forEach {
            // TYPE_URL entries are stored only when their param matches one of the three known URL
            // keys. A TYPE_SWITCH entry is stored under the toggle key whatever its param. Entries
            // of any other type are ignored.
            when (it.type) {
                TYPE_URL -> {
                    when {
                        it.param == STR_PROTOCOL_PERSONAL -> protocolMap[STR_PROTOCOL_PERSONAL] = it
                        it.param == STR_PROTOCOL_HELPER -> protocolMap[STR_PROTOCOL_HELPER] = it
                        it.param == STR_PROTOCOL_USE -> protocolMap[STR_PROTOCOL_USE] = it
                        else -> {
                        }
                    }
                }
                TYPE_SWITCH -> {
                    //phone notify
                    protocolMap[STR_PROTOCOL_TOGGLE] = it

                }
            }
        }
        // Rebinds the whole screen with the filled map. This also re-attaches every click listener
        // and recomputes the cache size.
        initView()
    }

    private fun initView() {
        // The login group is hidden for any account that did not log in by phone.
        if (!UserManager.isPhoneLogin) {
            findViewById<Group>(R.id.groupLogin).visibility = View.GONE
        }
        //课前提醒
        protocolMap[STR_PROTOCOL_TOGGLE]?.let {
            findViewById<IGCTextView>(R.id.tvClassTip).text = it.name
            // Only switchStatus 1 counts as on. Any other value shows the switch off with
            // closeSubTitle.
            val toggle = it.switchStatus == 1
            findViewById<IGCTextView>(R.id.tvClassTipDesc).text =
                if (toggle) it.openSubTitle else it.closeSubTitle
            // The initial state is set before this call attaches its listener.
            findViewById<IosSwitch>(R.id.tipToggle).setOn(toggle)
            findViewById<IosSwitch>(R.id.tipToggle).setOnSwitchStateChangeListener(object :
                IosSwitch.OnSwitchStateChangeListener {
                override fun onSwitchStateChange(state: Boolean) {
                    // On sends SWITCH_ON (1) with openSubTitle, and off sends SWITCH_OFF (0) with
                    // closeSubTitle. The report is sent in both cases.
                    findViewById<IGCTextView>(R.id.tvClassTipDesc).text = if (state) {
                        setPhoneNotify(SWITCH_ON)
                        it.openSubTitle
                    } else {
                        setPhoneNotify(SWITCH_OFF)
                        it.closeSubTitle
                    }
                    ReportProfile.clickSettingClassTip(StatisticsReporter.profile())
                }
            })
        }
        //bgm提醒
        val bgmTip = ManagerRegistry.getCachedG(self()).getReadPlanBgmTip()
        // Falls back to the bundled description when the cached tip is null or empty.
        findViewById<IGCTextView>(R.id.tvBgmTipDesc).text = if (bgmTip.isNullOrEmpty()) getString(R.string.setting_bgm_tip_desc) else bgmTip
        // Defaults to on when the key has never been written.
        val bgmToggle = sp.getBoolean(KEY_BGM_SWITCH, true)
        findViewById<IosSwitch>(R.id.tipBgmToggle).setOn(bgmToggle)
        findViewById<IosSwitch>(R.id.tipBgmToggle).setOnSwitchStateChangeListener(object : IosSwitch.OnSwitchStateChangeListener {
            override fun onSwitchStateChange(state: Boolean) {
                // Saves the value read back from the switch's isOn rather than the state argument.
                sp.put(KEY_BGM_SWITCH, findViewById<IosSwitch>(R.id.tipBgmToggle).isOn)
            }
        })
        // 帮助中心
        protocolMap[STR_PROTOCOL_HELPER]?.let { bean ->
            findViewById<IGCTextView>(R.id.tvHelper).text = bean.name
            findViewById<IGCTextView>(R.id.tvHelper).setRepeatClick {
                // The URL comes from the entry captured when this row was bound.
                RouterHelper.openUrl(this, bean.url)
                ReportProfile.clickSettingHelp(StatisticsReporter.profile())
            }
        }

        //绑定账号
        findViewById<IGCTextView>(R.id.tvBindAccount).setRepeatClick {
            RouterHelper.openRoute(this, "juvenile.dedao.passport", "/go/authbind")
            ReportProfile.clickSettingBindAccount(StatisticsReporter.profile())
        }

        //清除缓存
        refreshCacheSize()
        // The cache is deleted first and then measured again, so the label shows the size after
        // clearing.
        findViewById<View>(R.id.bgCache).setRepeatClick {
            clearCache()
            refreshCacheSize()
            ReportProfile.clickSettingClearCache(StatisticsReporter.profile())
        }

        //关于我们
        findViewById<IGCTextView>(R.id.tvAboutUs).setRepeatClick {
            val params = Bundle().apply {
                putSerializable("key_phone_num", phoneNum)
                putSerializable("key_email", emailAddress)
                // Either protocol entry is null here if the help data has not loaded.
                putSerializable("key_protocol_use", protocolMap[STR_PROTOCOL_USE])
                putSerializable("key_protocol_personal", protocolMap[STR_PROTOCOL_PERSONAL])
            }
            RouterHelper.openRouteWithBundle(this, "juvenile.dedao.app", "/go/about_us", params)
            ReportProfile.clickSettingAboutUs(StatisticsReporter.profile())
        }

        findViewById<IGCTextView>(R.id.tvLogout).setRepeatClick {
            showLogoutDialog()
            ReportProfile.clickSettingLogout(StatisticsReporter.profile())
        }
    }

    /**
     * 弹起退出登录弹框
     */
    private fun showLogoutDialog() {
        // A new dialog is created on each click, replacing the reference to any earlier one.
        exitAccountDialog = DDExitAccountDialog(this)
        exitAccountDialog!!.showBottomSheetDialog()
        exitAccountDialog!!.setOnConfirmClickListener(object : DDExitAccountDialog.OnConfirmClickListener {
            override fun onConfirmClick() {
                // The current download is paused before the dialog is closed and the account is
                // logged out.
                SnddDownloadManager.getInstance().pauseCurrentDownload()
                exitAccountDialog!!.dismissDialog()
                logoutAndFinish()
            }

            override fun onClickCancel() {

            }
        })

    }

    private fun refreshCacheSize() {
        findViewById<IGCTextView>(R.id.tvCacheCount).text = getCacheSize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is null unless logout was tapped, so the call is skipped in that case.
        exitAccountDialog?.dismissDialog()
    }

    private fun getCacheSize(): String {
        // FileUtils returns the size as text with a unit. The units are checked in the order KB,
        // MB, GB, and text containing none of them shows "0.00MB".
        val size = FileUtils.getSize(cacheDir.path)
        return when {
            size.contains("KB") -> formatSize(size, "KB")
            size.contains("MB") -> formatSize(size, "MB")
            size.contains("GB") -> formatSize(size, "GB")
            else -> "0.00MB"
        }
    }

    /**
     * 计算出来的结果保留2位小数
     */
    private fun formatSize(size: String, type: String): String {
        // The unit is stripped and the rest parsed as a double. For example, "2048.000KB" gives
        // 2048/1024 = "2.00MB", "1.5GB" gives 1.5*1024 = "1536.00MB", and "5.0KB" is under 10 so
        // it gives "0.00MB".
        val strSize = size.replace(type, "")
        val df = DecimalFormat("######0.00")
        // Text that cannot be parsed returns zero with the original unit, for example "0.00KB".
        return try {
            val sizeValue = strSize.toDouble()
            if ("KB" == type && sizeValue < 10) {
                "0.00MB"

            } else {
                if ("KB" == type) {
                    df.format(sizeValue / 1024) + "MB"
                } else if ("MB" == type) {
                    df.format(sizeValue) + "MB"
                } else if ("GB" == type) {
                    df.format(sizeValue * 1024) + "MB"
                } else {
                    df.format(sizeValue) + type
                }
            }
        } catch (e: Exception) {
            "0.00$type"
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Deletes the app's cache directory itself together with its contents. The toast is shown
        // without checking the result.
        FileUtils.delete(cacheDir)
        showMessage(getString(R.string.user_center_clear_cache))
    }

    companion object {
        /**
         * Not read by the code in this class.
         */
        const val IGC_READ_PLAN_BGM = "igc_read_plan_bgm"
        const val STR_PROTOCOL_USE = "registerurl"//用户协议
        const val STR_PROTOCOL_PERSONAL = "privacyurl"//隐私协议
        const val STR_PROTOCOL_HELPER = "helpurl"//帮助中心
        const val STR_PROTOCOL_TOGGLE = "classRemindSwitch"//课前提醒
        /**
         * SWITCH_ON and SWITCH_OFF are the states sent to phoneNotifySet.
         */
        const val SWITCH_ON = 1
        const val SWITCH_OFF = 0
        /**
         * TYPE_URL and TYPE_SWITCH are the HelpProtocolBean.type values that applyHelpBean
         * dispatches on.
         */
        const val TYPE_URL = 0
        const val TYPE_SWITCH = 1

        /**
         * SharedPreferences key for the background-music switch, which defaults to true.
         */
        const val KEY_BGM_SWITCH = "KEY_BGM_SWITCH"
    }
}
