/*
 * Shows a live room's sign-in entry and a countdown to the scheduled start, hiding parts of the
 * view depending on the sign-in and room state. After initData, checkSignIn turns the room's start
 * time into remaining seconds and picks one of six state codes from the companion object. A first
 * subscription uses that code to set what is visible, and a second one ticks once a second through
 * getRestWaitTime while the remaining time runs down. At zero, alarmStart shakes the clock icon
 * and plays a ring sound, then slides the countdown out and hides the whole view.
 */
package com.quarizo.feature.live.component.sign

import android.animation.Animator
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.liveroom.viewmodel.sign.SignInVM
import com.quarizo.feature.live.utils.LiveRoomState
import com.quarizo.feature.live.utils.PlayClassAudio
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.anim.ShakeAnimation
import com.quarizo.libbase.anim.TranslationAnimation
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.snddlive.utils.RxUtils

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SignInView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CompBaseView(context, attrs, defStyleAttr) {

    /**
     * Only the value 1 counts as signed in; it is read when the state stream is subscribed, so it
     * must be set before then to take effect.
     */
    internal var hasSignIn: Int = 0

    internal var courseId: String = ""
    internal var scheduleId: String = ""
    internal var userId: String = ""

    /**
     * The cast throws unless the view sits in an AppCompatActivity, and the model is scoped to
     * that activity rather than to this view.
     */
    internal var signInVM: SignInVM = ViewModelProviders.of(context as AppCompatActivity).get(SignInVM::class.java)

    /**
     * Held apart from the other subscriptions so the countdown can be stopped on its own when time
     * runs out, when the alarm starts or when the view detaches.
     */
    private var timeDispose: Disposable? = null

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlSignin).setOnClickListener(SignInClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_sign
    }

    override fun initData() {
        // With no live room set, checkSignIn also does nothing and the view keeps its layout
        // defaults.
        mIGCLive?.let { signInVM.liveRoom = it }
        checkSignIn()
    }

    /**
     * Only stores the values and does not refresh what is shown.
     */
    fun setData(hasSignIn: Int, params_uuid: String, params_section_pid: String, userId: String) {
        this.hasSignIn = hasSignIn
        this.courseId = params_uuid
        this.scheduleId = params_section_pid
        this.userId = userId
    }


    /**
     * Hides the sign-in button, shows the success panel with the given day count, and hides that
     * panel again after 3000 ms.
     */
    @SuppressLint("SetTextI18n")
    fun showSignInSuccess(successDays: String) {
        findViewById<RelativeLayout>(R.id.rlSignin).visibility = GONE
        findViewById<RelativeLayout>(R.id.rlSigninSuccess).visibility = View.VISIBLE
        val tvSignSuccessTips = findViewById<IGCTextView>(R.id.tvSignSuccessTips)
        tvSignSuccessTips.text = "您已连续签到${successDays}天"

        addDispose(Flowable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeNext {
                    findViewById<RelativeLayout>(R.id.rlSigninSuccess).visibility = GONE
                })
    }

    private fun checkSignIn() {
        mIGCLive?.let { live ->
            if (live.getRoomConfig().getRoomInfo()?.getStartAt() != 0L) {
                // LiveRoomState is a shared object, so restSeconds is one value read and
                // decremented by every view that uses it.
                val countDown = LiveRoomState

                // Server offset is added to the local clock; for example start 1,000,000 ms, now
                // 940,000 ms and offset 5,000 ms give (1,000,000 − 940,000 + 5,000) / 1000 = 65
                // seconds, truncated by long division.
                countDown.restSeconds = (live.getRoomConfig().getRoomInfo()?.getStartAt()!! - System.currentTimeMillis() + live.getRoomConfig().getRoomInfo()?.getDiffTimeWithServer()!!) / 1000

                // For example, not signed in, a live status above 0 and 65 seconds left give code
                // 0; signed in with 0 seconds left gives code 5.
                val filter = Flowable.fromCallable {
                    if (hasSignIn != 1) {
                        //未签到
                        val roomStatus = live.getRoomConfig().getRoomInfo()?.getLiveStatus()!!
                        if (roomStatus > 0) {
                            //直播已经开始
                            if (countDown.restSeconds > 0) Room_NOT_SIGN_CLASS_CLARM else ROOM_NOT_SIGN_CLASS_NOT_CLARM
                        } else {
                            //直播未开始
                            if (countDown.restSeconds > 0) ROOM_NOT_SIGN_NOT_CLASS_CLARM else ROOM_NOT_SIGN_NOT_CLASS_NOT_CLARM
                        }
                    } else {
                        if (countDown.restSeconds > 0) ROOM_SIGN_CLARM else ROOM_SIGN_NOT_CLARM
                    }
                }
                // Because fromCallable is cold, this subscription and the countdown chain below
                // each run the callable separately.
                addDispose(filter
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribeNext {
                            // Codes 1 and 5 hide the whole view; every other code shows it.
                            when (it) {
                            //无闹钟，隐藏
                                ROOM_SIGN_NOT_CLARM, ROOM_NOT_SIGN_CLASS_NOT_CLARM -> {
                                    visibility = View.GONE
                                }
                            //其余状态显示
                                else -> {
                                    visibility = View.VISIBLE
                                }
                            }
                            // Code 3 hides only the countdown row, while codes 1, 4 and 5 hide the
                            // sign-in button.
                            when (it) {
                                ROOM_NOT_SIGN_NOT_CLASS_NOT_CLARM -> {
                                    findViewById<RelativeLayout>(R.id.lnTimeCountDown).visibility = View.GONE
                                }
                                ROOM_SIGN_CLARM, ROOM_SIGN_NOT_CLARM -> {
                                    findViewById<RelativeLayout>(R.id.rlSignin).visibility = View.GONE
                                }
                                ROOM_NOT_SIGN_CLASS_NOT_CLARM -> {
                                    findViewById<RelativeLayout>(R.id.rlSignin).visibility = View.GONE
                                }
                            }
                        })

                val timeObservable = filter.filter(AlarmStateFilter)
                        .flatMap { state -> Flowable.interval(0, 1, TimeUnit.SECONDS).map { state } }
                        .map(SecondTickMapper)
                        .compose(RxUtils.rxSchedulerHelper())

                // Each tick overwrites the countdown text with whatever getRestWaitTime returns,
                // which also moves the shared counter.
                timeDispose = timeObservable.subscribeNext {
                    findViewById<IGCTextView>(R.id.tvTimeCount).text = getRestWaitTime()
                }
            }

        }
    }

    /**
     * 剩余时间的处理
     */
    private fun getRestWaitTime() : String {
        // Returned unchanged when the counter is at or below zero.
        var restTimer: String = context.getString(R.string.live_start)
        val countDown = LiveRoomState
        // At 65 the text is formatted from 65 and the counter drops to 64, so the shown value runs
        // one tick ahead of the decrement.
        if (countDown.restSeconds > 0) {
            restTimer = FormatUtils.formatDurationMinSec(countDown.restSeconds.toInt())
            countDown.restSeconds = countDown.restSeconds - 1
        } else if (countDown.restSeconds < 0) {//小于0时停止倒计时
            // A negative count means the start has already passed, so the view is hidden and
            // ticking stops.
            visibility = GONE
            timeDispose?.dispose()
        } else {
            // Exactly zero reaches this branch once, since alarmStart disposes the timer.
            alarmStart()
        }
        return restTimer
    }

    /**
     * 闹钟的处理
     */
    private fun alarmStart() {
        val tvTimeCount = findViewById<IGCTextView>(R.id.tvTimeCount)
        tvTimeCount.text = context.getString(R.string.live_start)
        shake()
        // Stops further ticks so the alarm is not triggered again.
        timeDispose?.dispose()
        // The slide-out runs whether the sound finishes or fails, so the view is hidden either
        // way.
        PlayClassAudio.play("ring.mp3", context, object : PlayClassAudio.PlayListener {
            override fun onError() {
                translationX()
            }

            override fun complete() {
                translationX()
            }

        })
    }

    private fun shake() {
        val shak = ShakeAnimation()
        shak.prepare(findViewById<ImageView>(R.id.imvTimeIcon))
        shak.repeatTimes = 100
        shak.start()
    }

    private fun translationX() {
        val showAnim = TranslationAnimation()
        // Targets the countdown row only; the whole view is hidden when the slide ends.
        showAnim.prepare(findViewById<RelativeLayout>(R.id.lnTimeCountDown))
        showAnim.setDuration(1000)
        showAnim.start()
        showAnim.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                visibility = GONE
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown and releases audio so no tick or sound outlives the view.
        timeDispose?.dispose()
        PlayClassAudio.releaseAll()
    }

    /**
     * 课程开始上课的时候
     */
    fun beOpenClass() {
        // Disposes the group, then hides the view for the start of class.
        disposableGroup.dispose()
        visibility = View.GONE
    }


    companion object {
        /**
         * State codes picked in checkSignIn: 0 to 3 are not signed in, split by live status above
         * 0 and by time left, and 4 and 5 are signed in with and without time left.
         */
        val Room_NOT_SIGN_CLASS_CLARM = 0
        val ROOM_NOT_SIGN_CLASS_NOT_CLARM = 1
        val ROOM_NOT_SIGN_NOT_CLASS_CLARM = 2
        val ROOM_NOT_SIGN_NOT_CLASS_NOT_CLARM = 3
        val ROOM_SIGN_CLARM = 4
        val ROOM_SIGN_NOT_CLARM = 5
        val SIGN_KEY = "SIGN_KEY"

    }
}
