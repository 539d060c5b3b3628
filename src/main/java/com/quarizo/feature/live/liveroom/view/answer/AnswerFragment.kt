/*
 * Hosts the questionnaire UI in a live room by embedding an AnswerV2Fragment, with its
 * AnswerPresenter, as a child fragment and by subscribing to signal streams that start, end or
 * reset a question. A start signal is parsed into a QuestionInfoBean, and the seconds since the
 * server sent it are worked out. A non-zero viewType then hands the question to the PPT service as
 * a slide; otherwise the question is bound into the embedded presenter, and it is fetched over the
 * network when the signal carries no topic data. Submit availability is pushed through
 * enableSubmitSubject, and the embedded fragment's messages are relayed through answerSubject.
 * courseId and scheduleId stay empty until setCourseInfo is called.
 */
package com.quarizo.feature.live.liveroom.view.answer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarizo.feature.live.LiveBaseFragment
import com.quarizo.feature.live.R
import com.quarizo.feature.live.utils.subscribeWithReporter
import com.quarizo.feature.live.utils.reporter.ReportAnswerLog
import com.quarizo.libanswer.AnswerPresenter
import com.quarizo.libanswer.AnswerV2Contract
import com.quarizo.libanswer.AnswerV2Fragment
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.service.QuestionService
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.model.signal.ResetClassModel
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.services.IGCPPTServices
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.util.toJsonOrNull
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import com.drasazo.creator.AppDelegate
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

/**
 * 问卷Fragment
 */
class AnswerFragment : LiveBaseFragment() {
    /**
     * Created in setupAnswerFragment during onViewCreated, so it is null until the view exists,
     * and most uses go through safe calls.
     */
    internal var answerFragment: AnswerV2Fragment? = null

    /**
     * A PublishProcessor keeps no history, so a subscriber only receives messages sent after it
     * subscribes.
     */
    var answerSubject: PublishProcessor<String> = PublishProcessor.create()

    /**
     * Emits true when a question is bound and false on payload, reset, exit or expiry, or after a
     * message is sent. It also re-emits whatever the presenter's resetProcessor sends.
     */
    val enableSubmitSubject: PublishProcessor<Boolean> = PublishProcessor.create()

    internal var answerPresenter: AnswerPresenter? = null

    /**
     * Set to the url of the last question shown; it stays empty until then.
     */
    internal var currentUrl: String = ""

    /**
     * Stamped onto each QuestionBean in showAnswerQuestion; the PPT path uses live.courseId
     * instead.
     */
    private var courseId: String = ""

    private var scheduleId: String = ""

    internal var viewType: Int = 0

    /**
     * Used only when a start signal has no topicData, to fetch the question by its url.
     */
    internal val answerRequest: QuestionService = QuestionService(AppDelegate.getAppEnv().liveBaseUrl)
    
    internal var playbackMode: Boolean = false

    /** Text typed for the current question; cleared when the question card is reset. */
    internal var postInputText: String = ""

    override val layoutId: Int
        get() = R.layout.com_snddlive_answer_fragment

    /**
     * Safe to call before the view exists: the safe calls skip null members, and
     * setupAnswerFragment applies the flag later.
     */
    fun enablePlaybackMode() {
        playbackMode = true
        answerPresenter?.enablePlaybackMode()
        answerFragment?.hideCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs first so that signal handlers find answerFragment and answerPresenter already
        // built.
        setupAnswerFragment()
        observeSignals()
    }

    fun setCourseInfo(courseId: String, scheduleId: String) {
        this.courseId = courseId
        this.scheduleId = scheduleId
    }

    private fun observeSignals() {
        // Without a live room, no subscription is made.
        val live = igcLive ?: return
        val service = live.getService("signal") as IGCSignalServices

        // Each stream is registered through addDisposable; a payload signal disables submitting
        // and destroys the current presenter.
        service.transformSignal(LiveSignal.getPayloadClass())
                ?.compose(LiveRxSchedulers.applySchedulers())
                ?.subscribeWithReporter {
                    enableSubmitSubject.onNext(false)
                    answerFragment?.destroyPresenter()
                }
                ?.apply {
                    addDisposable(this)
                }

        // 重置课堂信号，包含答题类别时结束答题
        service.transformSignal(LiveSignal.signalResetClass)
                ?.compose(LiveRxSchedulers.applySchedulers())
                ?.subscribeWithReporter {
                    // Only a reset whose cats contain mediaAnswerQuestion ends the question; null
                    // content or null cats leave it running.
                    it.realContent?.cats?.apply {
                        if (this.contains(IGCConstants.mediaAnswerQuestion)) {
                            enableSubmitSubject.onNext(false)
                            answerFragment?.destroyPresenter()
                        }
                    }
                }
                ?.apply {
                    addDisposable(this)
                }

        // 下发结束问卷
        service.transformSignal(LiveSignal.answerQuestionExit)
                ?.compose(RxTransformers.flowableToMain())
                ?.subscribeWithReporter {
                    enableSubmitSubject.onNext(false)
                    answerFragment?.destroyPresenter()
                    // Reaches the PPT service through roomInfoHolder.live rather than the captured
                    // live, and writes a fixed JSON string into its documentUrl.
                    val ppt = live.roomInfoHolder?.live?.getService("ppt")
                    ppt?.apply { (this as IGCPPTServices).documentUrl = "{\"type\":-1}" }
                }
                ?.apply {
                    addDisposable(this)
                }

        // imTopicData消息
        service.transformSignal(LiveSignal.answerQuestionStart)
                ?.compose(RxTransformers.flowableToMain())
                ?.subscribeWithReporter {
                    // A failure in parsing or routing is logged and reported as an answer-data
                    // failure, so one bad signal only drops itself.
                    try {
                        val infoString = it.model.content
                        // Empty content gives a null bean, and the handler then does nothing.
                        val initBean = if (TextUtils.isEmpty(infoString)) {
                            null
                        } else {
                            GsonInstance.gson.fromJson(
                                infoString,
                                QuestionInfoBean::class.java
                            )
                        }

                        // 操作时间
                        val currentTime = System.currentTimeMillis()
                        // Elapsed seconds are now minus serverAt plus diffTimeWithServer, divided
                        // by 1000. Example: now 100000, serverAt 95000 and diff 1000 give 6. A
                        // serverAt of 0 means 0, and a null diff throws into the catch below.
                        val passTime = if (it.model.serverAt == 0L) 0L else {
                            (currentTime - it.model.serverAt + live.roomInfoHolder.roomInfo?.diffTimeWithServer!!) / 1000
                        }

                        if (null != initBean) {
                            // 上报开始拉取题目信息
                            ReporterLiveLogBase.create(ReportAnswerLog::class.java).startAnswer(initBean.url)
                            viewType = initBean.viewType

                            if (initBean.viewType != 0) {// 通过PPT展示题目
                                live.roomInfoHolder.live?.apply {
                                    val ppt = getService("ppt")
                                    ppt?.apply {
                                        // Remaining time is timeCount minus passTime, or 0 without
                                        // topicData. Example: 30 - 6 = 24 sends the slide with 24.
                                        // At 0 or below, only playback mode still sends it, with
                                        // 0; otherwise nothing is shown.
                                        val miniEndTime = initBean.topicData?.let { topic -> topic.timeCount - passTime }
                                                ?: 0L
                                        if (miniEndTime > 0) {
                                            initBean.topicData?.apply {
                                                // This path stamps ids from the live object, not
                                                // from the fields set by setCourseInfo.
                                                courseId = live.courseId.orEmpty()
                                            }
                                            initBean.topicData?.apply {
                                                subSectionId = live.scheduleId.orEmpty()
                                            }
                                            val pptAnswerInvokeBean = PPTAnswerInvokeBean(
                                                8,
                                                initBean.viewType,
                                                initBean.topicData,
                                                miniEndTime
                                            )
                                            (ppt as IGCPPTServices).slide = pptAnswerInvokeBean.toJsonOrNull()
                                        } else if (playbackMode){
                                            initBean.topicData?.apply {
                                                courseId = live.courseId.orEmpty()
                                            }
                                            initBean.topicData?.apply {
                                                subSectionId = live.scheduleId.orEmpty()
                                            }
                                            val pptAnswerInvokeBean = PPTAnswerInvokeBean(
                                                8,
                                                initBean.viewType,
                                                initBean.topicData,
                                                0
                                            )
                                            (ppt as IGCPPTServices).slide = pptAnswerInvokeBean.toJsonOrNull()
                                        }
                                    }
                                }
                            }

                            // A non-zero viewType ends here, whether or not a slide was sent.
                            if (initBean.viewType != 0) return@subscribeWithReporter

                            // 调用问答接口，获取问卷信息
                            val questionInfo = initBean.topicData
                            // Topic data carried in the signal is shown directly, with no request.
                            if (null != questionInfo) {
                                showAnswerQuestion(initBean, questionInfo, passTime)
                                return@subscribeWithReporter
                            }

                            // Each result is delayed by 1 second, and an error resubscribes up to
                            // twice, so there are at most three attempts. Code 10000 with data
                            // shows the question; any other code toasts friendlyMsg, and a final
                            // error goes to reportAnswerDataFail.
                            val subscribe = answerRequest.fetchQuizeInfo(initBean.url)
                                .delay(1, TimeUnit.SECONDS)
                                .retry(2)
                                .compose(RxTransformers.flowableToMain())
                                .subscribeWithReporter({
                                    if (it.code == 10000 && null != it) {
                                        it.data?.let { data -> showAnswerQuestion(initBean, data, passTime) }
                                    } else {
                                        ToastUtil.showToast(it.friendlyMsg + "")
                                    }
                                }, AnswerDataErrorReporter::reportAnswerDataFail)
                            addDisposable(subscribe)
                        }
                    } catch (e: Exception) {
                        LiveLogUtils.log("  ex=$e")
                        ReporterLiveLogBase.create(ReportAnswerLog::class.java)
                            .getAnswerDataFail("imTopicData-->" + e.toString())
                    }
                }
                ?.apply { addDisposable(this) }

        // End signals are handled by AnswerSignalHandler, which receives both the live room and
        // this fragment.
        service.transformSignal(LiveSignal.answerQuestionEnd)
                ?.compose(RxTransformers.flowableToMain())
                ?.subscribeWithReporter(AnswerSignalHandler(live, this))
                ?.apply { addDisposable(this) }
    }

    // 显示问卷
    internal fun showAnswerQuestion(
        initBean: QuestionInfoBean,
        questionBean: QuestionBean,
        passTime: Long
    ){
        // Stamps the ids and passTime onto the bean before binding; this mutates the caller's
        // QuestionBean.
        currentUrl = initBean.url
        // 上报问卷拉取数据成功
        ReporterLiveLogBase.create(ReportAnswerLog::class.java).getAnswerDataSuccess(initBean.url)
        questionBean.apply {
            courseId = this@AnswerFragment.courseId
            subSectionId = this@AnswerFragment.scheduleId
        }.apply {
            this.passTime = passTime
        }

        if (!playbackMode) {
            // In live mode, a question already past its time only disables submitting. Otherwise
            // timeCount shrinks by the elapsed time: 30 - 6 = 24, and an equal value leaves 0 but
            // still binds. With no attachedContext, nothing is bound and submitting is not
            // enabled.
            if (questionBean.timeCount < passTime) {
                enableSubmitSubject.onNext(false)
            } else {
                questionBean.timeCount = (questionBean.timeCount - passTime).toInt()
                attachedContext?.apply {
                    answerPresenter?.bindQuestion(questionBean, this)
                    enableSubmitSubject.onNext(true)
                    answerFragment?.bindView()
                }
            }
        } else {
            // Playback binds with the original timeCount, however much time has passed.
            attachedContext?.apply {
                answerPresenter?.bindQuestion(questionBean, this)
                enableSubmitSubject.onNext(true)
                answerFragment?.bindView()
            }
        }
    }

    internal fun finishAnswer() {
    }

    private fun setupAnswerFragment() {
        // The view and presenter are linked both ways: the presenter receives the view, and the
        // view receives bindPresenter.
        answerFragment = AnswerV2Fragment()
        val service = AnswerPresenter(answerFragment as AnswerV2Contract.View, AppDelegate.getAppEnv().liveBaseUrl)
        answerPresenter = service
        answerFragment?.bindPresenter(service)
        // Applies a playback flag that was set before the view existed.
        if (playbackMode) {
            answerPresenter?.enablePlaybackMode()
            answerFragment?.hideCountDown()
        }
        answerFragment?.messageProcessor?.apply {
            // Every message from the embedded fragment is forwarded, after which submitting is
            // disabled.
            addDisposable(this.subscribe {
                answerSubject.onNext(it)
                enableSubmitSubject.onNext(false)
            })
        }
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of losing it on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.rootAnswer, answerFragment!!)
            .commitAllowingStateLoss()

        answerPresenter?.resetProcessor?.apply {
            // Values from the presenter's resetProcessor pass straight through as submit
            // availability.
            subscribeWithReporter { enableSubmitSubject.onNext(it) }?.let { addDisposable(it) }
        }
    }
}
