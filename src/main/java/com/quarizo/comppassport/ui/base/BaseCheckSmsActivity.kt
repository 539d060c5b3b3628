/*
 * Runs the SMS verification-code screen: it reads the phone number and country code from the
 * launching intent, shows where the code went, focuses the code field and starts a 60-second
 * resend countdown. Subclasses supply the actions as lambdas: what happens once the code is fully
 * typed, how to resend a text code, and how to send a voice code. The voice option appears only
 * for the country code that matches the China string resource, and it asks for confirmation
 * through a bottom-sheet dialog first. The countdown subscription is kept in a field so onDestroy
 * can dispose it.
 */
package com.quarizo.comppassport.ui.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.quarizo.comppassport.R
import com.quarizo.onSingleClick
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.extension.handleError
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.dialog.common.DDExitBindDialog
import com.quarizo.libwidget.banner.listener.NoRepeatClickListener
import com.quarizo.libwidget.vcedittext.VerificationAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.MessageFormat
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_base_check_sms.*

/**
 * 用途: 确认短信验证码
 */
abstract class BaseCheckSmsActivity : SwipeBackActivity() {

    // Static field handed to every PatchProxy.proxy guard in this class; @JvmField exposes it as a
    // plain static field rather than a companion getter.
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 国家代码 **/
    lateinit var countryCode: String
    /** 手机号码 **/
    lateinit var phone: String

    // Holds the running countdown subscription so it can be disposed when the activity is
    // destroyed.
    private var countdownDisposable: Disposable? = null

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each method starts with this guard: if the Robust patch proxy reports the call as
        // supported, the original body is skipped.
        if(PatchProxy.proxy(arrayOf<Any?>(savedInstanceState),this, changeQuickRedirect, false,2418, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported){return}
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_check_sms)
        setupStatusBar()
        // This must run before anything that reads phone or countryCode, because those lateinit
        // fields stay unset when the extras are missing.
        parseIntentParams()
        // 参数缺失时已关闭页面, 不再初始化界面
        if (isFinishing) return
        updateVoiceVisibility()
        showSentToPhoneText()
        // Puts the cursor in the code field and opens the keyboard straight away.
        showKeyboard(vecEditText)
        bindListeners()
        // Starting the countdown here keeps the resend button disabled for the first 60 seconds
        // after the screen opens.
        updateCountdown()
    }

    override fun onDestroy() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2419, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        // Stops the interval so no more ticks try to update views after the activity is gone.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    /** 设置状态栏 **/
    private fun setupStatusBar() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2420, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        hideToolbar()
        initStatusAndNavigationBar(0, null)
    }

    /** 解析传入的参数 **/
    private fun parseIntentParams() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2421, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        val extras = this.intent.extras
        try {
            // A missing Bundle is thrown as the same NullPointerException, so it takes the same
            // error-and-finish path as missing fields.
            if (extras == null) throw NullPointerException("遇到了点小问题")
            // A null value becomes "" so the isEmpty check below catches both absent and blank
            // values.
            phone = extras.getString("params_phone") ?: ""
            countryCode = extras.getString("params_content") ?: ""
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) throw NullPointerException("遇到了点小问题")
        } catch (e: NullPointerException) {
            // The error is handled and the page is closed; countryCode may still be unset at this
            // point, which is why onCreate checks isFinishing.
            e.handleError()
            finish()
        }

    }

    /** 更新语音发送验证码可用性 **/
    private fun updateVoiceVisibility() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2422, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        if (getString(R.string.passport_country_code_china) == countryCode) {
            tvVoice.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the voice option's space in the layout.
            tvVoice.visibility = View.INVISIBLE
        }
    }


    /** 显示已发送到手机 **/
    private fun showSentToPhoneText() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2423, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        // For example, countryCode "86" and phone "13800000000" produce "已发送至手机+86 13800000000".
        tvMobile.text = MessageFormat.format("{0}+{1} {2}", "已发送至手机", countryCode, phone)
    }

    /** 添加各种监听 **/
    private fun bindListeners() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2424, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        ivBack.onSingleClick {
            closeKeyboard()
            finish()
        }
        vecEditText.setOnVerificationCodeChangedListener(object : VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Nothing happens on partial input apart from the patch guard.
                if(PatchProxy.proxy(arrayOf(s, start, before, count), this, changeQuickRedirect, false, 2430, arrayOf(CharSequence::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported){return}
            }

            override fun onInputCompleted(s: CharSequence) {
                if(PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 2431, arrayOf<Class<*>>(CharSequence::class.java), Void.TYPE).isSupported){return}
                // The keyboard is closed before the subclass callback runs, so any screen it opens
                // next is not covered by the keyboard.
                closeKeyboard()
                msgInputComplete()
            }
        })
        //防重复点击
        tvCountdown.setOnClickListener(object : NoRepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if(PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false,2432, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported){return}
                // This only fires once the countdown has re-enabled tvCountdown, because a
                // disabled view gets no clicks.
                sendTextMsg()
            }
        })
        //防重复点击
        tvVoice.setOnClickListener(object : NoRepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if(PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false,2433, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported){return}
                // The keyboard is hidden so it does not cover the confirmation bottom sheet.
                KeyboardUtils.hideSoftInput(this@BaseCheckSmsActivity)
                voiceTip()
            }

        })
    }

    /** 更新倒计时 **/
    fun updateCountdown() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2425, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        // interval(0, 1s) emits 0, 1, …, and take(61) stops it after the value 60, roughly 60
        // seconds later; the schedulers transformer is relied on to deliver ticks where the views
        // can be touched.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)//需要加1秒
                .onBackpressureDrop()
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer<Long?> {
                    if(PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2434, arrayOf<Class<*>>(Long::class.javaObjectType), Void.TYPE).isSupported){return@Consumer}
                    val count: Long = 60
                    // Example: it = 0 gives a disabled button labelled "重新发送(60)"; it = 60 enables
                    // it and shows plain "重新发送".
                    val isCountdown = null != it && it == count
                    tvCountdown.isEnabled = isCountdown
                    if (isCountdown) {
                        tvCountdown.text = "重新发送"
                    } else {
                        // MessageFormat formats the Long as a number; the values here stay between
                        // 1 and 60, so no grouping separators appear.
                        tvCountdown.text = MessageFormat.format("重新发送({0})", count - it!!)
                    }
                }, ErrorLogger.LOGGER)
    }

    /** 短信验证码输入完毕 **/
    abstract val msgInputComplete: () -> Unit

    /** 再次发送文字验证码 **/
    abstract val sendTextMsg: () -> Unit

    // Created on the first voiceTip call and reused on later calls.
    private var voiceDialog: DDExitBindDialog? = null
    /** 语音验证码提示弹框 **/
    fun voiceTip() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2426, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
        if (voiceDialog == null) {
            voiceDialog = DDExitBindDialog(self() as Context)
        }
        // The same instance is shown again on each call; its text and confirm listener are set
        // again every time, replacing the previous listener.
        voiceDialog?.showBottomSheetDialog()
        voiceDialog?.setContent("系统将通过电话语音告知验证码请注意接听")
        voiceDialog?.setConfirmText("发送")
        voiceDialog?.setCancelText("取消")
        voiceDialog?.setOnConfirmClickListener(object : DDExitBindDialog.OnConfirmClickListener {
            override fun onConfirmClick() {
                if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2436, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
                // The dialog is dismissed before the subclass sends, so it never stays open while
                // the voice request runs.
                voiceDialog?.dismissDialog()
                sendVoiceMsg()
            }

            override fun onClickCancel() {
                if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2437, arrayOf<Class<*>>(), Void.TYPE).isSupported){return}
                voiceDialog?.dismissDialog()
            }
        })
    }

    /** 发送语音验证码 **/
    abstract val sendVoiceMsg: () -> Unit

    /** 错误处理 **/
    class ErrorLogger private constructor() : Consumer<Throwable> {

        companion object{
            /**
             * The single shared instance; the private constructor stops other code from creating
             * more.
             */
            val LOGGER = ErrorLogger()
        }

        override fun accept(t: Throwable) {
            if(PatchProxy.proxy(arrayOf<Any>(t),this, changeQuickRedirect, false,2435, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported){return}
            // Errors are only printed. Because an error consumer is supplied, RxJava does not
            // report them as unhandled, but the countdown ends at that point.
            t.printStackTrace()
        }
    }
}
