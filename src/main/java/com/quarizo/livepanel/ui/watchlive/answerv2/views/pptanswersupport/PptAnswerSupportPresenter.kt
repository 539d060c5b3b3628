/*
 * Runs one timed quiz question in a live panel. On construction, and again on rebind, it copies
 * the question's ids into a reusable result bean, decides single or multi choice, and starts a
 * once-per-second countdown. checkOption updates selections in the first group and regrades into
 * answerStatus, while postAnswer submits the result through liveService. A countdown timeout,
 * forceTimeOut or a successful submit each end in hideAfterAnswer, which later asks the router to
 * close the panel. The countdown, auto-hide and submit subscriptions are held in three
 * disposables, and destroy releases them.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.pptanswersupport

import com.quarizo.libanswer.beans.AnswerBean
import com.quarizo.libanswer.beans.QuestionAnswerResultBean
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionOption
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.livepanel.service.DDLivePanelService
import com.quarizo.livepanel.service.DDLiveService
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.drasazo.creator.AppDelegate
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PptAnswerSupportPresenter(view: PptAnswerSupportContract.View, data: QuestionBean) : PptAnswerSupportContract.Presenter {
    private val livePanelService: DDLivePanelService = ServiceFactory.createService(DDLivePanelService::class.java, ApiConfig.baseUrl)
    /**
     * Endpoint used by postAnswer for submitQuizAnswer.
     */
    private val liveService: DDLiveService = ServiceFactory.createService(DDLiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    private var countdownDisposable: Disposable? = null
    private var autoHideDisposable: Disposable? = null
    private var question: QuestionBean? = null
    val view: PptAnswerSupportContract.View?

    private var singleChoiceLabel = "单选题"
    private var multiChoiceLabel = "多选题"
    /**
     * Only a starting value, since startCountdown overwrites it with the question's timeCount.
     */
    private var restTimeCount = 30
    private var answerResult = QuestionAnswerResultBean()
    /**
     * Gates postAnswer, and after a successful submit it chooses showError or showSuccess.
     */
    private var answerStatus = -1   // -1   未做选择    0   已做选择，答案错误    1   已做选择，答案正确

    // 多选题
    private var multiSelect = false

    /**
     * Reset on each bind, and postAnswer measures the answer time in whole seconds from it.
     */
    private var startTime: Long = 0

    private var routerListener: LiveRoomRouterListener? = null

    private var postDisposable: Disposable? = null

    init {
        this.question = data
        this.view = view

        startTime = System.currentTimeMillis()
        answerResult.courseId = data.courseId
        answerResult.subSectionId = data.subSectionId
        answerResult.questionType = data.questionType
        answerResult.pid = data.pid
        answerResult.answerStatus = answerStatus

        // The countdown starts here, before the view exists; viewCreated calls initQuestionState
        // again, which disposes this countdown and restarts it from timeCount.
        initQuestionState()
    }

    fun getRouter() = routerListener

    private fun initQuestionState() {
        // groups里面叫多选，但是groups里的match_pid只有一个的，认为是单选
        //                           match_pid有两个时，才算是多选
    question?.groups?.firstOrNull()?.matchPid?.let {
        // Single or multi choice is decided by the first group's matchPid count. Selection and
        // grading below use the first group too.
        multiSelect = it.size > 1
    }

        question?.let {
            startCountdown(it)
        }
    }

    /**
     * In multi mode only the tapped option is toggled, while in single mode every option is
     * cleared and the tapped one is set. The method then regrades the whole selection.
     */
    override fun checkOption(opotion: QuestionOption, mPosition: Int) {

        question?.groups?.firstOrNull()?.options?.apply {
            forEachIndexed { _, option ->
                if (multiSelect) {
                    if(opotion.optPid == option.optPid) {
                        option.isSelected = !option.isSelected
                        view?.notifySelect(mPosition)
                    }
                } else {
                    option.isSelected = false
                    if (option.optPid == opotion.optPid) {
                        option.isSelected = true
                    }
                }
            }
        }
        view?.notifySelect(mPosition)

        val matchPid = arrayListOf<String>()
        question?.groups?.firstOrNull()?.matchPid?.let { matchPid.addAll(it) }

        val selectPids = question?.groups?.firstOrNull()?.options?.filter {
            it.isSelected
        }
        if (selectPids?.isNotEmpty() == true) {
            view?.setPostBtnEnable(true)

            // matchPid holds strings, so each optPid is compared through toString.
            val selectCount = question?.groups?.firstOrNull()?.options?.count {
                it.isSelected && matchPid.contains(it.optPid.toString())
            } ?: 0
            val selectedCount = question?.groups?.firstOrNull()?.options?.count {
                it.isSelected
            } ?: 0
            // 选中数和match pid相同，且正确选项有这么多个
            if (selectCount != 0 && selectCount == matchPid.size && selectedCount == matchPid.size) {
                answerStatus = 1
            } else {
                answerStatus = 0
            }
        } else {
            answerStatus = -1
            view?.setPostBtnEnable(false)
        }
    }

    override fun postAnswer() {
        // Nothing is selected, so nothing is sent and the countdown keeps running.
        if (answerStatus == -1) {
            return
        }
        countdownDisposable?.dispose()

        answerResult.answer.clear()
        // Integer division truncates, so 12,700 ms becomes 12.
        answerResult.answerTime = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        answerResult.answerStatus = answerStatus

        val bean = AnswerBean()

        val lastGroup = question?.groups?.firstOrNull()
        lastGroup?.options?.let { options ->
            val selectedOptions = mutableListOf<QuestionOption>()
            options.forEach {
                // Every option, selected or not, is stamped with the group's pid.
                it.groupId = lastGroup.groupPid

                if (it.isSelected) {
                    selectedOptions.add(it)
                }
            }
            selectedOptions.forEach { it ->
                bean.result.add(it.optPid)
            }
        }
        // The answer list is cleared above, so it always holds exactly this one bean of selected
        // optPids.
        answerResult.answer.add(bean)
        // The request is sent only when the view returns a context.
        view?.getTheContext()?.apply {
            // Only the success path shows the result and schedules the hide. Errors go to
            // ErrorConsumer, which uses ToastNetErrorListener to toast the message.
            postDisposable = NetRequestUtils.request(this, liveService.submitQuizAnswer(answerResult.toJson()), Consumer { t: Any? ->
                if (answerStatus == 0) {
                    view?.showError()
                } else if (answerStatus == 1) {
                    view?.showSuccess()
                }
                hideAfterAnswer()
            }, ErrorConsumer(this, ToastNetErrorListener()))
        }
    }

    override fun reBindData(data: QuestionBean) {
        view?.setPostBtnEnable(false)
        question = data

        // These are reset before initQuestionState so the previous question's mode and grade do
        // not carry over.
        multiSelect = false
        answerStatus = -1

        startTime = System.currentTimeMillis()
        answerResult.courseId = data.courseId
        answerResult.subSectionId = data.subSectionId
        answerResult.questionType = data.questionType
        answerResult.pid = data.pid
        answerResult.answerStatus = answerStatus

        initQuestionState()

        question?.let {
            view?.bindAnswerInfo(it)
            if (multiSelect) {
                view?.setQuestionType(multiChoiceLabel)
            } else {
                view?.setQuestionType(singleChoiceLabel)
            }
        }

        // This cancels a hide left pending from the previous question, so it cannot close the
        // panel showing the new one.
        autoHideDisposable?.dispose()
    }

    override fun viewCreated() {
        initQuestionState()

        question?.let {
            view?.bindAnswerInfo(it)
        }

        if (multiSelect) {
            view?.setQuestionType(multiChoiceLabel)
        } else {
            view?.setQuestionType(singleChoiceLabel)
        }
    }

    override fun setRouter(liveRoomRouterListener: LiveRoomRouterListener?) {
        this.routerListener = liveRoomRouterListener
    }

    /**
     * Disposing here stops the countdown, hide and request callbacks from reaching the view after
     * teardown.
     */
    override fun destroy() {
        countdownDisposable?.dispose()
        autoHideDisposable?.dispose()

        postDisposable?.dispose()
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    private fun startCountdown(data: QuestionBean) {
        // The first tick fires with no delay and decrements at once. With timeCount 30 the view
        // shows 29 at 0 s, shows 0 at 29 s, and times out at 30 s when the count reaches -1.
        restTimeCount = data.timeCount

        countdownDisposable?.dispose()
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS).compose(RxTransformers.flowableSchedulers()).subscribe(Consumer<Long> {
            restTimeCount -= 1
            if (restTimeCount < 0) {
                countdownDisposable?.dispose()

                view?.onTimeOut()

                hideAfterAnswer()
            } else {
                view?.setRestTimeCount(restTimeCount)
            }
        }, Consumer<Throwable> {
            // A stream error stops the countdown without calling onTimeOut or hiding the panel.
            countdownDisposable?.dispose()
        })
    }

    private fun hideAfterAnswer() {
        // 答题结束以后，答题器停留3s然后自动消失
        autoHideDisposable?.dispose()
        autoHideDisposable = Flowable.just(1).delay(3000, TimeUnit.MILLISECONDS).compose(RxTransformers.flowableSchedulers()).subscribe(Consumer<Int> {
            // If no router has been set, the delay still fires but nothing is hidden.
            getRouter()?.visibleAnswerFragment(false)
            getRouter()?.showAndHideDivider(true)
        }, IgnoreErrorConsumer)
    }

    /**
     * This ends the question the same way a natural timeout does, and also forces the displayed
     * count to 0.
     */
    fun forceTimeOut() {
        // 立即结束答题
        countdownDisposable?.dispose()

        view?.onTimeOut()

        view?.setRestTimeCount(0)

        hideAfterAnswer()
    }
}
