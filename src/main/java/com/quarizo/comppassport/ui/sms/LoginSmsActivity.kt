/*
 * Runs the SMS-code login screen. The base check-SMS activity supplies the phone number, country
 * code and input hooks, and this class fills in the lambdas that request a text or voice code and
 * that log in once the code is fully entered. Every request's disposable joins one
 * CompositeDisposable that is disposed in onDestroy. On success, login records profile data, may
 * open the floating-widget link, posts a LoginEvent and finishes.
 */
package com.quarizo.comppassport.ui.sms

import android.os.Bundle
import com.quarizo.biz.report.home
import com.quarizo.bizwidget.floatView.IGCFloatConfig
import com.quarizo.comppassport.R
import com.quarizo.comppassport.ScreenAdapter
import com.quarizo.comppassport.util.UserProfileTracker
import com.quarizo.comppassport.net.PassportSmsApi
import com.quarizo.comppassport.ui.base.BaseCheckSmsActivity
import com.quarizo.comppassport.ui.login.bean.SmsBean
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCBubble
import com.quarizo.libbase.utils.startup.bubble.BubbleAuditionState
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.quarizo.libbase.utils.startup.guide.RecommendAdTimer
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText
import com.luojilab.router.facade.annotation.RouteNode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RouteNode(
  path = "/passport/v2/sms",
  desc = "验证码登录"
)
class LoginSmsActivity : BaseCheckSmsActivity() {

  companion object {
    /**
     * Compared with loginStatus, which defaults to 2, so the splash float-widget branch runs only
     * when the caller passes params_status 0.
     */
    const val first_login = 0
  }

  private val compositeDisposable: CompositeDisposable = CompositeDisposable()
  private var loginStatus: Int = 2

  private var sourcePage: String = ""


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ScreenAdapter.adaptScreen(this)
    // Paired with the unregister in onDestroy so the bus drops this instance when the screen
    // closes.
    EventBus.getDefault().register(this)
    // Missing extras give status 2 and an empty source, which keeps the first-login branch off.
    loginStatus = intent.getIntExtra("params_status", 2)
    sourcePage = intent.getStringExtra("params_source")?:""
  }

  override fun onDestroy() {
    // Disposing first stops pending subscribers from receiving results after the screen has
    // closed.
    compositeDisposable.dispose()//解除引用
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  override val msgInputComplete: () -> Unit
    get() = {

      showLoading()
      val disposable = UserManager.loginBySmsCode(phone,
          findViewById<VerificationCodeEditText>(R.id.vecEditText).text!!.toString().trim(), countryCode,
          onSuccess = { bean ->
            closeKeyboard()
            hideLoading()

            RecommendAdTimer(self()).resetRecommendAdTime()
            var welfare = bean.bubble?.welfare
            if (welfare != null) {
              // The audition state and first-register guide are marked only when the bubble's
              // welfare equals IGCBubble.flag; a null bubble or welfare skips both.
              if (welfare == IGCBubble.flag) {
                BubbleAuditionState(self()).setBubbleAuditionState(true)
                JuvenileGuideState(self()).markFirstRegisterGuide()
              }
            }

            UserProfileTracker.trackUserProfile(bean)
            showMessage(getString(R.string.login_success))

            if (loginStatus == first_login && sourcePage == "source_splash") {
              // A null float model skips both the link and the click report.
              IGCFloatConfig.model?.let {
                RouterHelper.openUrl(self(), it.linkUrl)
                StatisticsReporter.home().clickFloatWidget()
              }
            }
            EventBus.getDefault().post(LoginEvent(this.javaClass, 1))
            finish()
          }, onError = { msg ->
        hideLoading()
        showMessage(msg)
      })
      disposable?.let {
        // Kept so onDestroy can cancel a login that is still in flight.
        compositeDisposable.add(it)
      }

    }

  /**
   * The countdown starts before the request, so it runs even if sending fails.
   */
  override val sendTextMsg: () -> Unit
    get() = {
      updateCountdown()
      showLoading()
      val disposable = PassportSmsApi.sendSmsCode(phone, "0", countryCode, 1)
          .subscribe(Consumer { t: SmsBean ->
            showMessage(getString(R.string.send_success))
            // Success and failure both hide the loading view.
            hideLoading()
          }, Consumer { e: Throwable ->
            showMessage(e.message)
            hideLoading()
          })
      disposable?.let {
        compositeDisposable.add(it)
      }
    }

  /**
   * This screen always turns the mini bar off.
   */
  override fun showMiniBar(): Boolean {
    return false
  }


  override val sendVoiceMsg: () -> Unit
    get() = {
      showLoading()
      val disposable = PassportSmsApi.sendVoiceCode(phone, "0")
          .subscribe(Consumer { t: SmsBean ->
            showMessage(getString(R.string.send_success))
            hideLoading()
          }, Consumer { e: Throwable ->
            showMessage(e.message)
            hideLoading()
          })
      disposable?.let {
        compositeDisposable.add(it)
      }
    }

  /**
   * Runs on the main thread, so finish is called from the UI thread whatever thread posted the
   * event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLoginEvent(event: LoginEvent) {
    if (event.currentEvent == 1) {
      finish()
    }
  }
}
