/*
 * Reacts to a signal by parsing its content into a QuestionInfoBean, writing a timed answer
 * payload into the room's "ppt" service, finishing the quiz view and re-subscribing to the
 * presenter's processors. The reset subscription forwards the submit-enable status, finishes the
 * answer and clears the pending input text. Answer results are posted to the answer log. Every
 * subscription is held both by the fragment and by a local CompositeDisposable, which is cleared
 * on the next signal so repeated signals don't stack listeners. Any exception, including a failed
 * cast of the service, is logged and swallowed.
 */
package com.quarizo.feature.live.liveroom.view.answer

import android.text.TextUtils
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.feature.live.utils.reporter.ReportAnswerLog
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.services.IGCPPTServices
import com.quarizo.snddlive.transform.RealSignalMessageModel
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.util.toJson
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import io.reactivex.disposables.CompositeDisposable

/**
 * Handles the quiz-end signal message of the live room.
 */
internal class AnswerSignalHandler(
    private val igcLive: IGCLive,
    private val fragment: AnswerFragment
) : (RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) -> Unit {
    private val previousSubscriptions = CompositeDisposable()

    override fun invoke(model: RealSignalMessageModel<IGCLiveServices.LeaveRoomResponse>) {
        try {
            val content = model.model.content
            val bean = if (TextUtils.isEmpty(content)) null
            else GsonInstance.gson.fromJson(content, QuestionInfoBean::class.java)
            // Empty content, or JSON that Gson turns into null, ends handling before any side
            // effect.
            bean ?: return

            // The time count falls back to 0 when the topic or its time count is missing, and the
            // call is skipped when no live room or "ppt" service exists.
            igcLive.roomInfoHolder.live?.getService("ppt")?.let {
                (it as IGCPPTServices).documentUrl = PPTAnswerInvokeBean(8, 1, null, (bean.topicData?.timeCount ?: 0).toLong()).toJson()
            }
            fragment.answerFragment?.finishQuiz()
            // Each call replaces the previous call's subscriptions to the presenter processors,
            // which are also tracked by the fragment's disposables.
            previousSubscriptions.clear()
            fragment.answerPresenter?.resetProcessor?.let { processor ->
                processor.cacheErrorSubScribe { status ->
                    fragment.enableSubmitSubject.onNext(status)
                    fragment.finishAnswer()
                    fragment.postInputText = ""
                }?.let { fragment.addDisposable(it); previousSubscriptions.add(it) }
            }
            // answerResultProcessor gets two subscriptions here, one for each reporter object.
            fragment.answerPresenter?.answerResultProcessor?.let { processor ->
                processor.cacheErrorSubScribe(AnswerStatusReporter::reportAnswerStatus)
                    ?.let { fragment.addDisposable(it); previousSubscriptions.add(it) }
            }
            fragment.answerPresenter?.answerResultProcessor?.let { processor ->
                processor.cacheErrorSubScribe(AnswerStatusForwarder::forwardAnswerStatus)
                    ?.let { fragment.addDisposable(it); previousSubscriptions.add(it) }
            }
            // This is reached only when no earlier step threw, so the end-of-answer log carries
            // the parsed bean as JSON.
            ReporterLiveLogBase.create(ReportAnswerLog::class.java).endAnswer(bean.toJson().toString())
        } catch (ex: Exception) {
            LiveLogUtils.log("  ex=$ex")
        }
    }
}
