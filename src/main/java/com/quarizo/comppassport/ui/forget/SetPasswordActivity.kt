/*
 * Lets a user set a new password after SMS verification. onCreate reads the phone, country code,
 * SMS code and source from the launching intent and closes the screen if any is missing, then
 * wires up the listeners. The password field's text watcher sets an enable flag and the button
 * background from the text length. The submit handler checks that flag, then a pattern, then sends
 * the MD5 of the password with the SMS code through the passport service. On success the source
 * value picks the next route, and onDestroy disposes the pending request.
 */
package com.quarizo.comppassport.ui.forget

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.onClick
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.utils.MD5Tool
import com.luojilab.router.facade.annotation.RouteNode

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_set_password.*

import java.util.regex.Pattern

@RouteNode(path = "/passport/set/passport", desc = "设置密码")
class SetPasswordActivity : LiveDataBaseActivity() {

    /**
     * Set only by the password text watcher: true while the untrimmed text is 6 to 24 characters
     * long. It is a separate gate from the pattern check done on submit.
     */
    var enableResetPwd: Boolean = false
    /**
     * Holds the latest submit request so onDestroy can dispose it.
     */
    private var requestDisposable: Disposable? = null
    lateinit var phone: String
    lateinit var countryCode: String
    lateinit var smsCode: String
    lateinit var source: String

    private val passportService: DdPassportService = ServiceFactory.create(
        DdPassportService::class.java,
        ApiConfig.BASE_URL
    )
    /**
     * The two lookaheads reject text made only of digits or only of ASCII letters, and the class
     * with \s\S accepts any character. The net rule is at least 8 characters that are not all
     * digits or all letters: "12345678" and "abcdefgh" fail, "abcd1234" passes.
     */
    private val regexSource = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9a-zA-Z\\s\\S]{8,}\$"
    /**
     * Compiled on the first submit that gets past the enable check, then reused through getRegex.
     */
    private val regexLazy = lazy {
        Pattern.compile(regexSource)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)

        // Must run before setupListeners, because the submit and success callbacks read these
        // lateinit fields. If it finishes the activity, the remaining setup still runs.
        loadIntentParams()
        initStatusBar()
        setupListeners()
        showKeyboardDelayed()

    }

    private fun showKeyboardDelayed() {
        try {
            rootView.postDelayed({
                KeyboardUtils.showSoftInput(this)
            }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        requestDisposable?.dispose()
        super.onDestroy()
    }

    private fun loadIntentParams() {
        val extras = intent.extras
        try {
            if (extras == null) {
                throw NullPointerException("遇到了点小问题")
            } else {
                // A missing extra becomes "" here, so the emptiness check below covers both absent
                // and empty values.
                phone = extras.getString("params_phone") ?: ""
                countryCode = extras.getString("params_content") ?: ""
                smsCode = extras.getString("params_sms_code") ?: ""
                source = extras.getString("params_source") ?: ""
                if (TextUtils.isEmpty(phone)
                    || TextUtils.isEmpty(countryCode)
                    || TextUtils.isEmpty(smsCode)
                    || TextUtils.isEmpty(source)
                ) {
                    throw NullPointerException("遇到了点小问题")
                }
            }
        } catch (e: NullPointerException) {
            // A missing bundle and an empty value show the same message, are logged, and close the
            // screen.
            showMessage(e.message)
            ThrowableLogger.log(e)
            finish()
        }
    }


    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        ScreenAdapter.adaptScreen(this)
        hideToolbar()
        initStatusAndNavigationBar(Color.TRANSPARENT, null)
    }

    private fun setupListeners() {
        ivBack.onClick {
            finish()
        }
        btnComplete.onClick {
            if (!enableResetPwd) {
                showMessage("请输入密码")
                return@onClick
            }
            // The pattern and the hash both use trimmed text, while the watcher counts untrimmed
            // length. Surrounding spaces therefore count toward 6..24 but not toward the
            // 8-character pattern.
            val pwd = etPwd.text.toString().trim()
            val regex = getRegex()
            if (!regex.matcher(pwd).matches()) {
                showMessage("密码强度过低，需包含字母、数字和符号，至少8位")
                return@onClick
            }
            // The server receives the MD5 of the trimmed password. On error, the base listener's
            // handling runs first, then the message is shown.
            requestDisposable = NetRequestUtils.request(this,
                passportService.setPassword(
                    phone,
                    MD5Tool.getMD5(
                        etPwd.text.toString().trim()
                    ),
                    smsCode,
                    countryCode
                ),
                Consumer<IGCUserBean> {
                    onPasswordSetSuccess()
                },
                ErrorConsumer(this, object : CommonErrorListener() {
                    override fun onCommonError(errorMsg: String) {
                        super.onCommonError(errorMsg)
                        showMessage(errorMsg)
                    }
                })
            )

        }
        etPwd.updateEditType(false)
        etPwd.startWatcher {
            updateShowPasswordIcon()
            val pwd = etPwd.text.toString()
            val pwdLen = pwd.length
            // For example, 5 characters disables the button and 6 or 24 enable it. Because the
            // pattern needs 8, a 6- or 7-character entry enables the button but is rejected on
            // submit.
            if (pwdLen !in 6..24) {
                btnComplete.setBackgroundResource(R.drawable.bg_button_big_un_enable)
                enableResetPwd = false
            } else {
                btnComplete.setBackgroundResource(R.drawable.bg_button_big_normal)
                enableResetPwd = true
            }
        }
        etShowPassword.onStateChange = {
            if (it) {
                etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                etPwd.transformationMethod = PasswordTransformationMethod.getInstance()

            }
            etPwd.setSelection(etPwd.text.toString().length)
        }
    }

    private fun updateShowPasswordIcon() {
        if (!TextUtils.isEmpty(etPwd.text.toString())) {
            etShowPassword.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout.
            etShowPassword.visibility = View.INVISIBLE
        }
    }

    /**
     * 密码设置成功
     */
    private fun onPasswordSetSuccess() {

        // "1" opens the auth-bind route and "2" opens password login. Any other source leaves this
        // screen open with no message.
        when (source) {
            "1" -> {
                showMessage("设置成功")
                //跳到授权页面
                RouterHelper.openRoute(self(), "juvenile.dedao.passport", "/go/authbind")
                finish()
            }
            "2" -> {
                showMessage("密码修改成功，请重新登录")
                val bundle = Bundle()
                // Spaces are stripped from the phone only for the login screen; the set-password
                // request sent it as received.
                bundle.putString("params_phone", phone.replace(" ", ""))
                bundle.putString("params_content", countryCode)
                RouterHelper.openRouteWithBundle(
                    self(),
                    "juvenile.dedao.passport",
                    "/passport/password/login",
                    bundle
                )
                finish()
            }
        }
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    private fun getRegex(): Pattern {
        return regexLazy.value
    }
}
