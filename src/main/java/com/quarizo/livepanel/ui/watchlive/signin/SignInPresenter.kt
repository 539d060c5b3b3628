/*
 * Drives the live-room sign-in panel: check() reads the course's roomStatus, hasSigned and
 * countdown, then either hides the panel, shows only a ticking clock, or shows the sign-in block
 * with the clock. A one-second Flowable ticker calls formatCountdown(), which decrements the
 * course's countdown in place and, at zero, hands off to alarmStart() for a shake animation and
 * ring sound. When the sound ends, hideTimeAnimation() slides the clock away and hides the panel.
 * postSignIn() sends the sign-in request and hides the success banner three seconds later. Each
 * visibility change is mirrored to the router, and destroy() disposes the three tracked
 * subscriptions.
 */
package com.quarizo.livepanel.ui.watchlive.signin

import android.animation.Animator
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.libbase.anim.ShakeAnimator
import com.quarizo.libbase.anim.TranslationAnimation
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.StrUtils
import com.quarizo.livepanel.R
import com.quarizo.livepanel.service.DDLivePanelService
import com.quarizo.livepanel.ui.utils.PlayAudio
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.quarizo.livepanel.ui.watchlive.beans.SignResponseBean
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SignInPresenter(
        view: SignInContract.View,
        data: LiveCourseBean
) : SignInContract.Presenter {

    /**
     * Held as nullable, so each UI call below is a safe call that does nothing when no view is
     * present.
     */
    private var view: SignInContract.View? = view
    /**
     * formatCountdown decrements this object's countdown on every tick, so the course bean also
     * holds the remaining seconds.
     */
    private var liveCourse: LiveCourseBean? = data

    /**
     * Stays null until setRouter is called; until then visibility changes reach only the view, not
     * the hosting room.
     */
    private var router: LiveRoomRouterListener? = null

    /**
     * Each of these three is disposed before it is reassigned and again in destroy, so at most one
     * request, one ticker and one alarm delay are tracked at a time.
     */
    private var signInDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null
    private var alarmDisposable: Disposable? = null
    private val livePanelService: DDLivePanelService =
            ServiceFactory.create(DDLivePanelService::class.java, ApiConfig.BASE_URL)

    override fun subscribe() {

    }

    override fun unSubscribe() {
    }

    /**
     * 1、房间状态大于0，则隐藏签到
     * 2、签到状态为1，倒计时>0，显示倒计时，隐藏签到 ; 倒计时<=0，隐藏签到
     * 3、签到状态不为1，显示签到，设置定时器
     */
    override fun check() {
        // Without course data there is nothing to count down or sign into, so only the view is
        // hidden; the router is not told in this case.
        if (liveCourse == null) {
            view?.hide()
            return
        }

        liveCourse?.let {

            when {
                // roomStatus is tested first, so it wins over hasSigned: roomStatus 1 with
                // hasSigned 0 still hides the panel.
                it.roomStatus > 0 -> {
                    view?.hide()
                    router?.visibleSignInFragment(false)
                }
                // Already signed: with countdown 90 the ticker runs and the sign-in block is
                // hidden, leaving only the clock; with countdown 0 or less the panel just hides.
                it.hasSigned == 1 -> if (it.countdown > 0L) {//显示倒计时
                    router?.visibleSignInFragment(true)

                    //初始化ppt占位图
                    it.pptDefaultImg?.let {
                        view?.setPPTHolderImage(it)
                    }

                    // Disposing first keeps repeated check() calls from stacking tickers that
                    // would each decrement countdown, making it fall faster than one per second.
                    countdownDisposable?.dispose()
                    // An initial delay of 0 fires the first tick at once, so the countdown text
                    // appears without a one-second gap.
                    countdownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe({ view?.setTimeCountDown(formatCountdown()) },
                                           CountdownErrorIgnorer.instance)
                    view?.setSignInBlockVisible(false)
                } else {//隐藏
                    view?.hide()
                    router?.visibleSignInFragment(false)
                }
                else -> //显示签到
                {
                    // Not signed yet: the sign-in block is shown and the same ticker runs with any
                    // countdown value, including zero or negative.
                    view?.show()
                    router?.visibleSignInFragment(true)

                    //初始化ppt占位图
                    it.pptDefaultImg?.let { view?.setPPTHolderImage(it) }

                    countdownDisposable?.dispose()
                    countdownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe({ view?.setTimeCountDown(formatCountdown()) },
                                           ShowTimeErrorIgnorer.instance)
                }
            }
        }
    }

    /**
     * Formats the current countdown, then decrements it, so a value of 3 is shown through
     * StrUtils.convertDuration(3) and leaves 2 for the next tick.
     */
    private fun formatCountdown(): String {
        return liveCourse?.run {
            when {
                countdown > 0L -> {
                    val result = StrUtils.convertDuration(countdown.toInt())
                    countdown--
                    result
                }
                // Reached when check()'s not-signed branch starts the ticker with a negative
                // countdown: the panel hides and the ticker stops without any alarm.
                countdown < 0L -> {
                    view?.hide()
                    router?.visibleSignInFragment(false)

                    countdownDisposable?.dispose()
                    router?.visibleSignInFragment(false)
                    "开课了"
                }
                else -> {
                    // Exactly zero, reached one tick after the value 1 was shown, starts the
                    // alarm; alarmStart disposes the ticker from inside its context block.
                    alarmStart()
                    "开课了"
                }
            }
        } ?: "开课了"
    }

    /**
     * Reads ids through liveCourse!!, so course data must be present; the request is made only
     * when the view supplies a context.
     */
    override fun postSignIn() {
        view?.showLoading()
        // Disposing the earlier request means a repeated sign-in drops the first call's callbacks
        // instead of showing two results.
        signInDisposable?.dispose()
        view?.getSelefContext()?.apply {
            signInDisposable = NetRequestUtils.request(
                    this,
                    livePanelService.signIn(liveCourse!!.coursePid, liveCourse!!.videoPid, 202),
                    Consumer<SignResponseBean> { signBean ->
                        view?.showSignSuccess(signBean.tips)
                        view?.hideLoading()
                        // The success banner is hidden 3000 ms after success; errors on that delay
                        // go to SuccessHideErrorIgnorer.
                        Flowable.just(1).delay(3000L, TimeUnit.MILLISECONDS)
                                .compose(RxTransformers.flowableSchedulers())
                                .subscribe({ view?.setLoginSuccessVisible(false) },
                                               SuccessHideErrorIgnorer.instance)
                    },
                    ErrorConsumer(this, object : CommonErrorListener() {
                        // Runs the common handler first, then clears loading and shows the
                        // message; a null message is shown as the text "null" by toString.
                        override fun onCommonError(message: String?) {
                            super.onCommonError(message)
                            view?.hideLoading()
                            view?.showSignFail(message.toString())
                        }
                    })
            )
        }

    }

    override fun alarmStart() {
        view?.getSelefContext()?.apply {
            startTimeAnimation()
            view?.setTimeCountDown(getString(R.string.live_start))
            // Stopping the ticker here keeps formatCountdown from reaching its zero branch again
            // and restarting the alarm.
            countdownDisposable?.dispose()
            // Cancels any pending 9-second hide from an earlier alarm so it cannot hide the panel
            // in the middle of this one.
            alarmDisposable?.dispose()
            PlayAudio.play("ring.mp3", this, object : PlayAudio.PlayListener {
                override fun onError() {
                    // When playback fails, the clock is hidden after a fixed 9-second delay; on
                    // success complete() hides it right away.
                    alarmDisposable = Flowable.just(1).delay(9L, TimeUnit.SECONDS)
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe({ hideTimeAnimation() }, AlarmErrorIgnorer.instance)
                }

                override fun complete() {
                    hideTimeAnimation()
                }
            })
        }
    }

    /**
     * 开始闹钟动画
     */
    private fun startTimeAnimation() {
        // Does nothing when the view has no time view; otherwise the shake repeats 100 times.
        view?.getTimeView()?.let {
            ShakeAnimator().apply {
                prepare(it)
                this.setRepeatTimes(100)
                start()
            }
        }
    }

    /**
     * 隐藏闹钟并隐藏签到板
     */
    private fun hideTimeAnimation() {
        // With no container to animate, the panel hides at once; otherwise hiding waits for the
        // 1000 ms translation to end.
        if (view?.getTimeViewContain() == null) {
            view?.hide()
            router?.visibleSignInFragment(false)
        } else {
            val translation = TranslationAnimation()
            translation.prepare(view?.getTimeViewContain())
            translation.duration = 1000
            translation.start()
            translation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // Only the end callback acts; a cancelled translation leaves the panel as it is.
                override fun onAnimationEnd(animation: Animator?) {
                    view?.hide()
                    router?.visibleSignInFragment(false)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
    }

    /**
     * The router must be set before check() for it to hear visibility changes, since every router
     * call is a safe call on this field.
     */
    override fun setRouter(liveRoomRouterListener: LiveRoomRouterListener?) {
        router = liveRoomRouterListener
    }

    /**
     * Cancels the tracked request, ticker and alarm delay; the view and course references are
     * kept.
     */
    override fun destroy() {
        signInDisposable?.dispose()
        countdownDisposable?.dispose()
        alarmDisposable?.dispose()
    }
}
