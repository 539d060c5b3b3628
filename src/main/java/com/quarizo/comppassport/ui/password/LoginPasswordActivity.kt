/*
 * Password login screen where the user picks a country code and enters a phone number and a
 * password; the login button is enabled only when both inputs pass the length checks. onCreate
 * prepares the window, sets the layout, attaches the input listeners, pre-fills the number and
 * country code from the launching intent, then wires the forgot-password and login clicks.
 * onNewIntent repeats the pre-fill for an instance that is reused. A successful login sends the
 * MD5 of the trimmed password, updates local startup state, posts a LoginEvent and closes the
 * screen.
 */
package com.quarizo.comppassport.ui.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.ViewClickHelper
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.util.UserProfileTracker
import com.quarizo.comppassport.widget.IGCPasswordControllerWidget
import com.quarizo.comppassport.widget.LoginEditText
import com.quarizo.comppassport.widget.country.IGCCountryWidget
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCBubble
import com.quarizo.libbase.utils.MD5Tool
import com.quarizo.libbase.utils.startup.bubble.BubbleAuditionState
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.quarizo.libbase.utils.startup.guide.RecommendAdTimer
import com.quarizo.libwidget.edittext.IGCMobileEditView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode
import org.greenrobot.eventbus.EventBus

/**
 * 文件名：LoginPasswordActivity
 * 描述：v2.5 密码登录页面
 *
 */
@RouteNode(path = "/passport/password/login", desc = "v2.5 密码登录页面")
class LoginPasswordActivity : LiveDataBaseActivity() {
    /**
     * setContentView must come before disposeAll and fillFromIntent, because both look up views in
     * the layout with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initWindow()
        setContentView(R.layout.activity_password_login)

        disposeAll()

        val intent = intent
        fillFromIntent(intent)

        initClickListeners()
    }

    private fun disposeAll() {
        /**------------------------------- 返回区域 -------------------------------*/
        val back = findViewById<View>(R.id.ivBack)
        // The back view simply closes this activity.
        ViewClickHelper.setClickListener(back) { view: View? -> finish() }

        /**------------------------------- 输入手机号 ----------------------------------*/
        findViewById<IGCCountryWidget>(R.id.tvCountryCode).onCodeChangeListener = { urCodeShow: Boolean? ->
            findViewById<LoginEditText>(R.id.etMobile).updateEditType(urCodeShow!!)
        }
        // The clear icon is updated before the button state on purpose: for codes other than 86,
        // updateLoginButtonState reads the clear icon's visibility to tell whether a number has
        // been entered.
        findViewById<LoginEditText>(R.id.etMobile).setOnXTextChangeListener(object :
            LoginEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
                updateLoginButtonState()
            }
        })

        /**
         * 输入密码
         */
        //抹掉点击发现验证码的控件属性
        (findViewById<View>(R.id.etPwd) as IGCMobileEditView).updateEditType(false)
        (findViewById<View>(R.id.etPwd) as IGCMobileEditView).startWatcher { isStart: Boolean? ->
            updatePwdIconVisibility()
            // The watcher's isStart argument is ignored; every password change refreshes the eye
            // icon and then rechecks the login button.
            updateLoginButtonState()
        }
        var clear = findViewById<ImageView>(R.id.etClear)
        // Emptying the mobile field this way fires its text listener, which hides this icon and
        // disables the button.
        ViewClickHelper.setClickListener(clear) { view: View? ->
            findViewById<LoginEditText>(R.id.etMobile).setText("")
        }
        val showPassword =
            findViewById<View>(R.id.etShowPassword) as IGCPasswordControllerWidget
        // When state is true the password is shown as plain text, and when false it is masked
        // again. The cursor is then moved to the end, so switching modes does not leave it
        // somewhere else in the text.
        showPassword.onStateChange = { state ->
            val editText = findViewById<View>(R.id.etPwd) as IGCMobileEditView
            if (state) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            editText.setSelection(editText.text.toString().length)
        }
    }

    //更新手机号清除按钮
    private fun updateClearIcon() {
        val text = findViewById<LoginEditText>(R.id.etMobile)
        // INVISIBLE, not GONE, is used so the layout keeps its space. This visibility also serves
        // as the "number entered" flag for non-86 codes in updateLoginButtonState.
        if (!TextUtils.isEmpty(text.text.toString())) {
            findViewById<ImageView>(R.id.etClear).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.etClear).visibility = View.INVISIBLE
        }
    }

    /**
     * 对眼睛按钮
     */
    private fun updatePwdIconVisibility() {
        // The show-password toggle is visible only while the password field holds at least one
        // character.
        if (!TextUtils.isEmpty((findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString())) {
            findViewById<IGCPasswordControllerWidget>(R.id.etShowPassword).visibility =
                View.VISIBLE
        } else {
            findViewById<IGCPasswordControllerWidget>(R.id.etShowPassword).visibility =
                View.INVISIBLE
        }
    }

    /**
     * 更新登录按钮状态
     */
    private fun updateLoginButtonState() {
        var isClickable: Boolean
        // For code "86", the number's noSpaceString must have exactly 11 characters. For example,
        // a 10-character number keeps the button disabled whatever the password is. The password
        // must be 6 to 24 characters in both branches: 5 fails, 6 and 24 pass, and 25 fails.
        if (findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode == "86") {
            //国内手机号需为11位 && 密码长度在6到24位之间
            isClickable = findViewById<LoginEditText>(R.id.etMobile).noSpaceString().length == 11 && if (6 <= (findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString().length && 24 >= (findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString().length
            ) true else false
        } else {
            //其他地区需已输入手机号 && 密码长度在6到24位之间
            isClickable = (findViewById<View>(R.id.etClear) as ImageView).visibility == View.VISIBLE && if (6 <= (findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString().length && 24 >= (findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString().length
            ) true else false
        }
        // Disabling the button is the only gate before the login request; the click handler does
        // not repeat these checks.
        findViewById<View>(R.id.btnLogin).setEnabled(isClickable)
    }

    /**
     * 各种跳转点击事件
     */
    private fun initClickListeners() {
        /**------------------------------- 忘记密码 -------------------------------*/
        val tvForgot = findViewById<IGCTextView>(R.id.tvForgetPassword)
        // Forgot password forwards the typed number as is, a fixed source value of "2", and the
        // current country code, so the next screen can be pre-filled.
        ViewClickHelper.setClickListener(tvForgot) { view: View? ->
            val bundle = Bundle()
            bundle.putString(
                "params_phone",
                findViewById<LoginEditText>(R.id.etMobile).text.toString()
            )
            bundle.putString(
                "params_source",
                "2"
            )
            bundle.putString(
                "params_content",
                findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode
            )
            RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.passport", "/passport/password/forget", bundle)
        }

        val btnLogin = findViewById<Button>(R.id.btnLogin)
        ViewClickHelper.setClickListener(btnLogin) { view: View? ->
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            val account = findViewById<LoginEditText>(R.id.etMobile).noSpaceString()
            val password =
                (findViewById<View>(R.id.etPwd) as IGCMobileEditView).getText().toString()
            // The account uses noSpaceString, while the password is trimmed and then hashed with
            // MD5 before it is sent, so leading and trailing spaces never count. The loading
            // indicator shown above is hidden in both the success and the error callbacks.
            UserManager.instance.loginByPassword(
                account,
                MD5Tool.getMD5(password.trim()),
                findViewById<IGCCountryWidget>(R.id.tvCountryCode).currentCode,
                { userBean ->
                    closeKeyboard()
                    hideLoading()
                    RecommendAdTimer(
                        self()
                    ).resetRecommendAdTime()

                    val bubble = userBean.bubble

                    // A null bubble, or one whose welfare type differs, skips both the audition
                    // flag and the first-register guide mark.
                    if (bubble != null && bubble.welfare == IGCBubble.welfareType) {
                        val welfareHelper = BubbleAuditionState(self())
                        welfareHelper.setBubbleAuditionState(true)
                        JuvenileGuideState(self()).markFirstRegisterGuide()
                    }
                    UserProfileTracker.trackUserProfile(userBean)
                    showMessage(getString(R.string.login_success))
                    // LoginEvent carries this class and 1 so subscribers can react to the login.
                    // finish comes last, after the toast and the event.
                    EventBus.getDefault().post(LoginEvent(javaClass, 1))
                    finish()
                }) { errorMsg ->
                hideLoading()
                // On failure the screen stays open with its inputs intact, so the user can retry.
                showMessage(errorMsg)
            }
        }
    }

    /**
     * A reused instance refills its fields from the new intent; a null intent leaves the current
     * input untouched.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { fillFromIntent(it) }
    }

    /**
     * A missing extra becomes an empty string, so the number field is cleared and the country
     * widget gets "". The mobile field switches to its domestic input type only for "86". Any
     * exception shows an error message and closes the screen.
     */
    private fun fillFromIntent(intent: Intent) {
        try {
            /**
             * 匹配需要填写的号码
             */
            findViewById<LoginEditText>(R.id.etMobile).setText(
                intent.getStringExtra("params_phone") ?: "")

            /**
             * 匹配需要填写的手机号的区号
             */
            val countryCode = intent.getStringExtra("params_content") ?: ""

            findViewById<IGCCountryWidget>(R.id.tvCountryCode).updateCode(countryCode)

            findViewById<LoginEditText>(R.id.etMobile).updateEditType(countryCode == "86")
        } catch (e: Exception) {
            e.printStackTrace()
            showMessage("遇到错误请稍后再试。")
            finish()
        }
    }

    /**
     * This runs before setContentView in onCreate. It adapts the screen, removes the toolbar and
     * sets up the status and navigation bars.
     */
    private fun initWindow() {
        ScreenAdapter.adaptScreen(this)
        removeToolbar()
        initStatusAndNavigationBar(0, null)
    }

    override fun showMiniBar(): Boolean {
        return false
    }
}
