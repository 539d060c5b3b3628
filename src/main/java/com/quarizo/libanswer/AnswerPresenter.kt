/*
 * Runs a timed quiz question. bindQuestion stores the question, cancels earlier timers and starts
 * a one-second tick that counts the question's timeCount down and updates the view's time text and
 * color. When the count runs out, or finishQuiz is called, finishAnswer shows a result chosen from
 * the view's click flag and first option, then sends reset signals after three seconds. Answers go
 * to the live or playback endpoint depending on playbackMode. Results and state changes leave
 * through the public PublishProcessors, and destroy disposes all three subscriptions.
 */
package com.quarizo.libanswer

import android.content.Context
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.service.DDAnswerService
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.utils.FormatUtils
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

class AnswerPresenter(view: AnswerV2Contract.View, baseUrl: String) : AnswerV2Contract.Presenter {
    override fun subscribe() {

    }

    override fun unSubscribe() {

    }

    //答题结束需要重置答题状态
    val resetProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

//    记录当前答题的答案
    val answerResultProcessor: PublishProcessor<Pair<String, String>> = PublishProcessor.create()

//   答题结束
    val finishProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

    //倒计时消息
    val countdownProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

//   可否提交答案
    val enableSubmitProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

//    是否点击了答案
    val singleClickProcessor: PublishProcessor<Boolean> = PublishProcessor.create()


//   自动结束答题定时器
    private var autoFinishDisposable: Disposable? = null
//    答题提交订阅
    private var postDisposable: Disposable? = null
//    答题结果展示定时器
    private var countdownDisposable: Disposable? = null

    /**
     * Holds the remaining seconds: tickCountdown decrements timeCount on this bean in place.
     */
    private var question: QuestionBean? = null
    /**
     * Uses the environment's liveBaseUrl, resolved once when the presenter is built.
     */
    private val service = ServiceFactory.create(DDAnswerService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    var view: AnswerV2Contract.View? = view
        private set
    private var context: Context? = null
    //是否处理回放情况
    private var playbackMode = false

    /**
     * Only the subscriptions are disposed; the processors are not completed.
     */
    override fun destroy() {
        countdownDisposable?.dispose()
        autoFinishDisposable?.dispose()
        postDisposable?.dispose()
    }

    /**
     * Must run before the countdown; disposing first stops ticks and submissions left over from a
     * previous question.
     */
    fun bindQuestion(data: QuestionBean, context: Context) {
        this.question = data
        this.context = context

//        在初始化时就开始准备
        countdownDisposable?.dispose()
        autoFinishDisposable?.dispose()
        postDisposable?.dispose()

//        自动完成答题
        autoFinishAnswer()

    view?.bindOptionInfo(data, context)
    }

    override fun autoFinishAnswer() {
//        每秒刷新一次剩余时间
        autoFinishDisposable?.dispose()
        // An initial delay of 0 makes the first tick fire at once, so the full time shows before
        // the first decrement.
        autoFinishDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .compose(RxTransformers.flowableSchedulers())
            .subscribe(Consumer {
                handleTick(it)
            }, TimerErrorConsumer)
    }

    /**
     * The tick number is ignored; remaining time comes from question.timeCount.
     */
    private fun handleTick(tick: Long?) {
        view?.setTimeCountDown(tickCountdown())
    }

    /**
     * Returns without submitting when the view or its context is missing.
     */
    override fun postAnswer(answer: String) {
        if (view?.getTheContext() == null) {
            return
        }


        // Only the latest submission's response is handled.
        postDisposable?.dispose()

        if (playbackMode) {
//            回放
            postDisposable = service.submitPlaybackQuizAnswer(answer)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer {
                    handleResult(answer, it)
                }, Consumer {
                    handleError(answer, it)
                })
        } else {
//            直播
            postDisposable = service.submitQuizAnswer(answer)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(Consumer {
                    handleResult(answer, it)
                }, Consumer {
                    handleError(answer, it)
                })
        }
    }

    /**
     * The response body is not inspected: any success publishes the answer as RIGHT and shows the
     * posted state.
     */
    private fun handleResult(answer: String, response: ApiResponse<Any>) {
        answerResultProcessor.onNext(Pair(answer, "RIGHT"))
        view?.showAlreadyPost()
    }

    /**
     * Failure still publishes RIGHT after the toast, but showAlreadyPost is not called.
     */
    private fun handleError(answer: String, throwable: Throwable) {
        ToastUtil.showToast("提交答案失败${throwable.toString()}")
        //发生异常之后就先布置成功
        answerResultProcessor.onNext(Pair(answer, "RIGHT"))
    }

    /**
     * Returns the text for the current value, then decrements. With timeCount 7 it shows 00:07 in
     * the normal color and stores 6. With 3 it shows 00:03 in the warning color and stores 2. At 0
     * or below it calls finishAnswer and returns "00:00". With no question it returns "00:00"
     * without finishing.
     */
    internal fun tickCountdown(): String {
        var timeText = "00:00"
//        答题时间减一秒
        question?.let {
            if (it.timeCount > 5) {
//             >5秒
                timeText = FormatUtils.formatDurationMinSec(it.timeCount)
                it.timeCount--
                view?.setTimeCountColor(true)
            } else if (1 <= it.timeCount && 5 >= it.timeCount) {
                timeText = FormatUtils.formatDurationMinSec(it.timeCount)
                it.timeCount--
                view?.setTimeCountColor(false)
            } else {
//              结束答题
                finishAnswer()

            }
        }
        return timeText
    }

    private fun finishAnswer() {
//        第一个选项
        val firstOptionView = view?.getOptionView()
        if (firstOptionView != null) {
            when (view?.getClick()!!) {
//            用户点击了选项
                true -> {
                    // Each isCorrect value picks the display: -1 shows finish, 1 shows success,
                    // and 0 or any other value shows error. Every branch publishes false on
                    // finishProcessor.
                    when (firstOptionView.isCorrect()) {
                        -1 -> {
                            view?.showFinish()
                            finishProcessor.onNext(false)
                        }
//            答错
                        0 -> {
                            view?.showError()
                            finishProcessor.onNext(false)
                        }
                        1 -> {
//                回答正确
                            view?.showSuccess()
                            finishProcessor.onNext(false)
                        }
                        else -> {
                            view?.showError()
                            finishProcessor.onNext(false)

                        }
                    }
                }
                // No option was clicked, so finish is shown whatever the option holds.
                false -> {
//            用户没有点击选项
                    view?.showFinish()
                    finishProcessor.onNext(false)

                }
            }
            enableSubmitProcessor.onNext(false)
//            取消答题结束的定时器
            autoFinishDisposable?.dispose()
//            倒计时后清空答题状态
            countdownDisposable = Flowable.just(1)
                    .delay(3000,TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.flowableSchedulers())
                    .subscribe(Consumer {
                        resetAfterDelay(it)
        }, ResetErrorConsumer)
       }
    }

    /**
     * Re-enables submitting and publishes false on the countdown and reset channels; the emitted
     * value is unused.
     */
    private fun resetAfterDelay(it: Int) {

        countdownProcessor.onNext(false)
        enableSubmitProcessor.onNext(true)
        resetProcessor.onNext(false)

    }

    /**
     * Ends the question at once through the same path as the timer reaching zero.
     */
    override fun finishQuiz() {
        finishAnswer()
    }

    override fun onSingleClick() {
        singleClickProcessor.onNext(true)
    }

    /**
     * One-way switch: no shown method turns playback mode off.
     */
    fun enablePlaybackMode() {
        playbackMode = true
    }
}
