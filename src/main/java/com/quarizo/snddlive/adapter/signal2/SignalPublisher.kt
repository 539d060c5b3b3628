/*
 * A lazily created singleton that builds signal messages locally and pushes them into one shared
 * PublishProcessor, which subscribers reach through signals(). A PublishProcessor keeps no
 * history, so a subscriber gets only the messages sent after it subscribed.
 */
package com.quarizo.snddlive.adapter.signal2

import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class SignalPublisher {
    companion object {
        /**
         * The synchronized lazy delegate makes every thread share the one instance created on
         * first access.
         */
        val instance: SignalPublisher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignalPublisher() }
    }

    private val processor:PublishProcessor<IGCSignalMessageModel> = PublishProcessor.create<IGCSignalMessageModel>()
    fun signals(): Flowable<IGCSignalMessageModel> {
        return processor;
    }

    fun sendQuestion(topicId:String){
        // The content is a small JSON object with one field, and the topic id is pasted into it as
        // it is.
        val qtC = "{\"url\":\"https://test2-2.quiz.example/question?topicPid=${topicId}\"}"

        // The id and the second-to-last field both take the current time in milliseconds.
        val sendData = IGCSignalMessageModel(System.currentTimeMillis().toString(), -1,  0 , 0, "", IGCConstants.answerQuestionStart, "", "-1", 0, qtC, -1, -1, System.currentTimeMillis(), -1);
        processor.onNext(sendData);
        LiveLogUtils.log("sendData---------->sendData")

    }

    fun sendCommand(){
        // This has the same shape as the question message, but with the replay command name and
        // empty content.
        val replayData = IGCSignalMessageModel(System.currentTimeMillis().toString(), -1, 0, 0,"", IGCConstants.replayVideo, "", "-1", 0, "", -1, -1, System.currentTimeMillis(), -1)
        processor.onNext(replayData)
    }
}
