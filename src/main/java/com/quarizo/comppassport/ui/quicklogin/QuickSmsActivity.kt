/*
 * Drives the SMS verification-code step of quick login: it reads the phone, country code, login
 * status and description from the launching intent, starts a 60-second resend countdown, and logs
 * the user in once the code field is complete. pageRender runs setupWindow first, so the click
 * handlers, the voice button and the code listener all read fields it has filled. Each resend,
 * voice request, countdown and login call is added to one CompositeDisposable, which onDestroy
 * clears. A successful login posts LoginEvent and QuickLoginEvent on EventBus and closes the page.
 */
package com.quarizo.comppassport.ui.quicklogin

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarizo.setRepeatClick
import com.quarizo.biz.report.login
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.ui.base.BaseQuickActivity
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.comppassport.util.UserProfileTracker
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.event.QuickLoginEvent
import com.quarizo.libbase.extension.ThrowableLogger
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCBubble
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.startup.bubble.BubbleAuditionState
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.quarizo.libbase.utils.startup.guide.RecommendAdTimer
import com.quarizo.libwidget.banner.listener.RepeatClickListener
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.libwidget.vcedittext.VerificationAction
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

/**
 * 快捷登录-输入验证码页面
 */
@RouteNode(path = "/passport/quick/sms", desc = "v2.5 快捷登录验证码页面")
class QuickSmsActivity : BaseQuickActivity() {
    /**
     * Filled from the intent extras in setupWindow; each becomes "" when its extra is missing, and
     * stays null only when there are no extras at all.
     */
    var phone: String? = null
    var countryCode: String? = null
    var loginStatus: String? = null
    var desc: String? = null

    /**
     * Holds every Rx subscription this page starts, including the login call made by
     * VerificationCodeListener, so that all of them end together in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun setLayoutResId(): Int = R.layout.activity_quick_sms

    /**
     * finish() inside setupWindow does not stop this method, so the later steps still run on a
     * page that is closing.
     */
    override fun pageRender() {
        ScreenAdapter.adaptScreen(this)
        setupWindow()
        adaptWindowLayout()
        updateVoiceButtonVisibility()
        updateCountdown()
        desc?.let {
            findViewById<IGCTextView>(R.id.tvGift).text = desc
        }
    }

    private fun setupWindow() {
        val bundle = intent.extras
        try {
            if (bundle == null) {
                throw NullPointerException("遇到了点小问题")
            }
            phone = bundle.getString("params_phone") ?: ""
            countryCode = bundle.getString("params_content") ?: ""
            loginStatus = bundle.getString("params_status") ?: ""
            desc = bundle.getString("params_desc") ?: ""

            // Every extra is required: an empty value is handled the same way as a missing bundle,
            // by logging and closing the page.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(loginStatus) || TextUtils.isEmpty(desc)) {
                throw NullPointerException("遇到了点小问题")
            }
        } catch (e: NullPointerException) {
            ThrowableLogger.printDDStackTrace(e)
            finish()
        }
    }

    private fun adaptWindowLayout() {
        findViewById<ImageView>(R.id.ivBack)?.let {
            it.setRepeatClick {
                finish()
            }
        }
        findViewById<ImageView>(R.id.ivClose)?.let {
            it.setRepeatClick {
                // Close and outside-tap both post QuickLoginEvent before finishing, while Back
                // only finishes, so only those two tell listeners to end the whole quick-login
                // flow.
                EventBus.getDefault().post(QuickLoginEvent(this::class.java))
                finish()
            }
        }
        findViewById<FrameLayout>(R.id.rootView)?.let {
            it.setRepeatClick {
                EventBus.getDefault().post(QuickLoginEvent(this::class.java))
                finish()
            }
        }

        // 验证码输入监听
        findViewById<VerificationCodeEditText>(R.id.vecEditText).setOnVerificationCodeChangedListener(
            VerificationCodeListener(this)
        )

        // Resending restarts the countdown before the request goes out, so the label changes even
        // if the request then fails.
        findViewById<IGCTextView>(R.id.tvCountdown).setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if (phone == null) {
                    return
                }
                if (countryCode == null) {
                    return
                }
                updateCountdown()

                // A failure shows the throwable's message through SmsErrorToast; the subscription
                // is kept only when subscribe returns one.
                PassportSmsApi.sendSmsCode(phone!!, "0", countryCode!!, 1)
                    .subscribe({ _: SmsBean ->
                        ToastUtil.showToast(getString(R.string.send_success))
                    }, SmsErrorToast)
                    ?.let {
                        disposables.add(it)
                    }
            }
        })

        findViewById<IGCTextView>(R.id.tvVoice).setOnClickListener(object : RepeatClickListener() {
            override fun onRepeatClick(v: View) {
                if (phone == null) {
                    return
                }

                // The voice code is sent with the phone number only and no country code; the
                // button is shown only for the China country code.
                PassportSmsApi.sendVoiceCode(phone!!, "0")
                    .subscribe({ _: SmsBean ->
                        ToastUtil.showToast(getString(R.string.send_success))
                    }, VoiceErrorToast)
                    ?.let {
                        disposables.add(it)
                    }
            }
        })
    }

    private fun updateVoiceButtonVisibility() {
        // The check compares against a string resource, so the voice option is shown only when
        // countryCode matches that resource exactly.
        if (getString(R.string.passport_country_code_china) == countryCode) {
            findViewById<IGCTextView>(R.id.tvVoice).visibility = View.VISIBLE
        } else {
            findViewById<IGCTextView>(R.id.tvVoice).visibility = View.GONE
        }
    }

    /**
     * interval(0, 1s).take(61) emits 0 to 60 and so counts 61 ticks. At 0 the label reads 重新发送(60)
     * and is disabled; at 59 it reads 重新发送(1); at 60 it is enabled and reads 重新发送. Each call adds
     * a new subscription.
     */
    fun updateCountdown() {
        disposables.add(
            Flowable.interval(0L, 1L, TimeUnit.SECONDS).take(61).onBackpressureDrop()
                .compose(RxTransformers.flowableSchedulers()).subscribe(
                    {
                        val time: Long? = it
                        val isEnable = time == 60L
                        findViewById<IGCTextView>(R.id.tvCountdown).isEnabled = isEnable
                        if (isEnable) {
                            findViewById<IGCTextView>(R.id.tvCountdown).text = "重新发送"
                        } else {
                            findViewById<IGCTextView>(R.id.tvCountdown).text =
                                MessageFormat.format("重新发送({0})", 60L - time!!)
                        }
                    }, CountdownErrorLogger
                )
        )
    }


    /**
     * Clearing before super disposes the countdown and any pending requests, so their callbacks do
     * not touch views after the page is destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Keeps a reference to the activity so that it can read the phone fields, the entered code and
     * the shared disposables.
     */
    class VerificationCodeListener(activity: QuickSmsActivity) : VerificationAction.OnVerificationCodeChangedListener {
        private val activity: QuickSmsActivity

        init {
            this.activity = activity
        }

        override fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Runs once the code field is full and sends the trimmed code along with the phone number
         * and country code.
         */
        override fun onInputCompleted(s: CharSequence) {
            if (activity.phone == null) {
                return
            }
            if (activity.countryCode == null) {
                return
            }
            // loginStatus "0" is reported as registration (注册), and any other value as login (登录).
            StatisticsReporter.login().clickQuickLogin(
                if (activity.loginStatus == "0") "注册" else "登录"
            )

            UserManager.instance.loginBySmsCode(
                activity.phone!!, activity.findViewById<VerificationCodeEditText>(R.id.vecEditText).text!!.toString()
                    .trim(), activity.countryCode!!, { userBean ->

                    RecommendAdTimer(activity).resetRecommendAdTime()

                    // Only a user whose bubble welfare equals the registration welfare gets the
                    // bubble-audition flag and the first-register guide mark.
                    if (userBean.bubble?.welfare == IGCBubble.registerWelfare()) {
                        BubbleAuditionState(activity).setBubbleAuditionState(true)
                        JuvenileGuideState(activity).markFirstRegisterGuide()
                    }
                    UserProfileTracker.trackUserProfile(userBean)

                    ToastUtil.showToast(activity.getString(R.string.login_success))
                    // Here this is the VerificationCodeListener, so both events carry the
                    // listener's class rather than the activity's.
                    EventBus.getDefault().post(LoginEvent(this::class.java, 1))
                    EventBus.getDefault().post(QuickLoginEvent(this::class.java))
                    activity.finish()
                }, LoginErrorToast
            )?.let {
                // The login call is added to the activity's disposables, so destroying the page
                // disposes it.
                activity.disposables.add(it)
            }
        }

        /**
         * Login failures arrive as a plain, possibly null, message string rather than a Throwable.
         */
        object LoginErrorToast : (String?) -> Unit {
            override fun invoke(error: String?) {
                ToastUtil.showToast(error)
            }
        }
    }


    /**
     * Shows the throwable's message as a toast when the SMS resend request fails.
     */
    object SmsErrorToast : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtil.showToast(e.message)
        }
    }


    /**
     * Handles voice-code failures the same way as SmsErrorToast.
     */
    object VoiceErrorToast : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ToastUtil.showToast(e.message)
        }
    }

    /**
     * A countdown error only prints its stack trace, so the label keeps whatever state it was in.
     */
    object CountdownErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
