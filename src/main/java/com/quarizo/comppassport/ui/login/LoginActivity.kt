/*
 * Drives a phone-number sign-in screen that requests an SMS code and also links to password,
 * WeChat and QQ sign-in and an optional skip. onCreate registers with EventBus and subscribes to
 * LoginViewModel results under string keys ("key_sms", "key_protocol",
 * "key_get_skip_login_config") before starting the matching requests, so each reply reaches a
 * handler on the main thread. Protocol entries fetched at startup are kept in protocols and read
 * later when the user taps a protocol link. Token events from third-party sign-in go back to the
 * view model together with the source page, and a LoginEvent with code 1 closes the screen.
 */
package com.quarizo.comppassport.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.quarizo.ViewClickHelper
import com.quarizo.biz.report.login
import com.quarizo.bizmodel.bean.help.HelpBean
import com.quarizo.bizmodel.bean.help.HelpProtocolBean
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.ui.login.bean.SkipChannelBean
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.comppassport.ui.login.viewmodel.LoginViewModel
import com.quarizo.comppassport.ui.login.viewmodel.QQLoginViewModel
import com.quarizo.comppassport.ui.login.viewmodel.WXLoginViewModel
import com.quarizo.comppassport.widget.LoginEditText
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.sensors.GetVerificationCode
import com.quarizo.libbase.statistics.report.sensors.LoginRegistrationType
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libdata.manager.ManagerRegistry
import com.gyf.barlibrary.ImmersionBar
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import com.luojilab.share.event.TokenEvent
import java.text.MessageFormat
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(path = "/passport/v2/login", desc = "v2.5 登录页面")
class LoginActivity : LiveDataBaseActivity() {

    /**
     * Holds the entries from the "key_protocol" reply and stays null until that request succeeds;
     * while it is null, openProtocol does nothing.
     */
    private var protocols: List<HelpProtocolBean>? = null

    /**
     * Created on first use, which is the subscribe call in subscribeViewModel during onCreate.
     */
    private val viewModel: LoginViewModel by lazy { LoginViewModel() }

    /**
     * Also read in onActivityResult, which forwards results to its mQQLoginUtils only when that is
     * non-null.
     */
    private val qqViewModel: QQLoginViewModel by lazy { QQLoginViewModel() }
    private val wxViewModel: WXLoginViewModel by lazy { WXLoginViewModel() }
    /**
     * Holds the "params_source" extra, or empty when it is absent; forwarded to the SMS page and
     * to preCheckAuthCode.
     */
    private var sourcePage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so TokenEvent and LoginEvent reach this screen for its whole life;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        StatisticsReporter.login().pageLogin()
        // Screen adaptation and toolbar removal run before setContentView inflates the layout.
        initConfig()
        setContentView(R.layout.activity_login)
        // The subscriptions must exist before the requests below use the same keys, or their
        // replies would have no handler.
        subscribeViewModel()
        initViews()
        // Depends on the inflated views, because it switches between layoutFront and layoutNormal.
        handleSourceIntent(intent)
        viewModel.obtainProtocol(self(), "key_protocol")
        fillSavedPhone()
        // Falls back to the string resource when there is no login config or its guide text is
        // null.
        tvGift.text = UserManager.instance.getLoginConfig()?.boughtGuideText ?: getString(R.string.igc_passport_gift_desc)
        DdImageUtils.instance.loadWithPlaceholder(self(), ivFrontImg, ManagerRegistry.getCachedConfig(AppDelegate.getApplication()).getLoginImageUrl(), R.drawable.login_pic_newcomer)
        viewModel.getSkipLoginConfig("key_get_skip_login_config")
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    private fun handleSourceIntent(intent: Intent) {
        sourcePage = intent.getStringExtra("params_source") ?: ""
        // Only "source_splash" shows the front layout with dark status-bar font turned off. Any
        // other value, including a missing extra, shows the normal layout with the default bars.
        when (intent.getStringExtra("params_source")) {
            "source_splash" -> {
                layoutFront.visibility = View.VISIBLE
                layoutNormal.visibility = View.GONE
                ImmersionBar.with(this)
                        .statusBarDarkFont(false, 0.2f)
                        .init()

            }
            else -> {
                layoutNormal.visibility = View.VISIBLE
                layoutFront.visibility = View.GONE
                initStatusAndNavigationBar(0, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the QQ helper receives the result. If mQQLoginUtils is null, the result is dropped.
        qqViewModel.mQQLoginUtils?.onLoginActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initConfig() {
        ScreenAdapter.adaptScreen(this)
        removeToolbar()
    }

    private fun subscribeViewModel() {
        // On success this opens the SMS-code page with the number, country code, source page and
        // the userStatus from the reply, then reports success. On error it shows the error message
        // and reports failure with that message.
        viewModel.subscribe<SmsBean>("key_sms").subToMain {
            when (it) {
                is SuccessModel -> {
                    Bundle().apply {
                        // The number is passed without spaces, as the code was asked for it.
                        putString("params_phone", etMobile.noSpaceString())
                        putString("params_content", tvCountryCode.currentCode)
                        putString("params_source", sourcePage)
                        putInt("params_status", it.data.userStatus)
                    }.apply {
                        RouterHelper.openRouteWithBundle(this@LoginActivity, "juvenile.dedao.passport", "/passport/v2/sms", this)
                    }
                    Reporter.create(GetVerificationCode::class.java).report("注册、登录", etMobile.text.toString().replace(" ", ""), true, "")
                }
                is ErrorModel -> {
                    showMessage(it.error.message)
                    Reporter.create(GetVerificationCode::class.java).report("注册、登录", etMobile.text.toString(), false, it.error.message)
                }
                else -> {
                }
            }
        }
        viewModel.subscribe<HelpBean>("key_protocol").subToMain {
            when (it) {
                is SuccessModel -> {
                    protocols = it.data.protocol
                }
                is ErrorModel -> {

                }
                else -> {
                }
            }
        }
        // An error reply, a null skip, or a channel mismatch all leave skip visible. For example,
        // appChannel equal to this app's channel with skip 0 hides it, and skip 1 shows it.
        viewModel.subscribe<SkipChannelBean>("key_get_skip_login_config").subToMain {
            when (it) {
                is SuccessModel -> {
                    // Hide "skip" only when the configured channel matches and skipping is disabled
                    if (AppDelegate.getAppEnv().getChannel() == it.data.appChannel && it.data.skip?.toInt() == 0) {
                        tvSkip.visibility = View.GONE
                        return@subToMain
                    }
                    tvSkip.visibility = View.VISIBLE
                }
                is ErrorModel -> {
                    tvSkip.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    private fun initViews() {
        ViewClickHelper.setRepeatClick(ivBack) {
            StatisticsReporter.login().clickLogin("关闭页面")
            finish()
        }
        // The callback gets whether the country-code picker is shown and passes that flag to the
        // phone field's edit type.
        tvCountryCode.onCodeChangeListener = { hasShow ->
            StatisticsReporter.login().clickLogin("打开国家编码")
            etMobile.updateEditType(hasShow)
        }
        etMobile.setOnXTextChangeListener(object : LoginEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including setText from fillSavedPhone and the clear
                // button, so both buttons track the field. For example, "138 0013 8000" under 86
                // strips to 11 characters and enables send, and "55" under any other code enables
                // it.
                s?.let {
                    // For country code 86 the send button needs exactly 11 characters besides the
                    // spaces of a saved number's 3-4-4 grouping. Any other code needs at least 2.
                    val isChina = tvCountryCode.currentCode == "86"
                    updateSendButton(if (isChina) etMobile.noSpaceString().length == 11 else it.length > 1)
                    updateClearButton()
                }
            }

        })
        ViewClickHelper.setRepeatClick(etClear) {
            StatisticsReporter.login().clickLogin("删除手机号")
            // Setting empty text triggers afterTextChanged, which disables send and hides the
            // clear button.
            etMobile.setText("")
        }
        ViewClickHelper.setRepeatClick(tvPassword) {
            StatisticsReporter.login().clickLogin("密码登录")
            Bundle().apply {
                // The number is passed as displayed, spaces included, together with the current
                // country code.
                putString("params_phone", etMobile.text.toString())
                putString("params_content", tvCountryCode.currentCode)
            }.apply { RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.passport", "/passport/password/login", this) }
        }
        ViewClickHelper.setRepeatClick(btnSend) {
            StatisticsReporter.login().clickLogin("发送验证码")
            Reporter.create(LoginRegistrationType::class.java).report(operation_type = "手机号")
            // The country code sent is the picker's displayed text with "+" removed. The reply
            // arrives through the "key_sms" subscription.
            viewModel.sendSms(self(), etMobile.noSpaceString(), "0", tvCountryCode.getText().toString().replace("+", ""), 1, "key_sms")
        }

        // The keys "registerurl" and "privacyurl" are matched against each protocol entry's param
        // in openProtocol.
        tvProtocol.useProtocol = {
            StatisticsReporter.login().clickLogin("服务使用协议")
            openProtocol("registerurl")
        }
        tvProtocol.personalProtocol = {
            StatisticsReporter.login().clickLogin("隐私协议")
            openProtocol("privacyurl")
        }
        ViewClickHelper.setRepeatClick(ivWX) {
            StatisticsReporter.login().clickLogin("微信登录")
            Reporter.create(LoginRegistrationType::class.java).report(operation_type = "微信")
            wxViewModel.login(this)
        }
        ViewClickHelper.setRepeatClick(ivQQ) {
            StatisticsReporter.login().clickLogin("QQ登录")
            Reporter.create(LoginRegistrationType::class.java).report(operation_type = "QQ")
            qqViewModel.login(this)
        }
        ViewClickHelper.setRepeatClick(tvSkip) {
            RouterHelper.openRoute(self(), "juvenile.dedao.app", "/go/main")
            // Opens the main route and turns on auto login. This screen is not finished here.
            UserManager.instance.setAutoLoginEnabled(true)
        }
        ViewClickHelper.setRepeatClick(etMobile) { }
    }

    private fun updateClearButton() {
        if (!TextUtils.isEmpty(etMobile.text.toString())) {
            etClear.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout while the field is
            // empty.
            etClear.visibility = View.INVISIBLE
        }
    }

    private fun updateSendButton(enable: Boolean) {
        btnSend.isEnabled = enable
    }

    private fun openProtocol(key: String?) {
        try {
            // first throws when no entry's param equals the key, and the catch turns that into the
            // retry message. An entry with a null url opens nothing and shows no message.
            protocols?.let { list ->
                val bean = list.first { bean -> bean.param == key }
                bean?.let {
                    it.url?.let { url ->
                        RouterHelper.openUrl(self(), url)
                    }
                }
            }
        } catch (e: Exception) {
            showMessage("请稍后再试")
            e.printStackTrace()
        }
    }

    /**
     * The number saved at the last sign-in is shown only when it has 11 characters after spaces are
     * removed. Otherwise the field is cleared.
     */
    private fun fillSavedPhone() {
        val phone = UserManager.instance.userStore.lastPhoneNum
        if (TextUtils.isEmpty(phone)) {
            etMobile.setText("")
            return
        }
        if (phone.replace(" ", "").length != 11) {
            etMobile.setText("")
            return
        }
        // Splits at indexes 3 and 7 into a 3-4-4 grouping, so "13800138000" becomes "138 0013
        // 8000".
        val head = phone.substring(0, 3)
        val middle = phone.substring(3, 7)
        val tail = phone.substring(7, 11)
        etMobile.setText(MessageFormat.format("{0} {1} {2}", head, middle, tail))

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthLogin(event: TokenEvent) {
        // Hands the third-party token event to the view model together with sourcePage.
        viewModel.preCheckAuthCode(self(), event, sourcePage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only currentEvent 1 finishes the screen. Any other value is ignored.
        when (event.currentEvent) {
            1 -> {
                finish()
            }
        }
    }
}
