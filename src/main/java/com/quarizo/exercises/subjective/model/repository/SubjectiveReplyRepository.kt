/*
 * Sends a reply to a comment. replyToComment packs the comment id, the course id and the content
 * list into a ReplyBean and sends it through doReply, wrapped with requestEmpty. On success the
 * callback gets a fixed "success" string whatever the response holds. On an error the base handler
 * runs first and then the callback gets an ErrorModel built from the message. The subscription is
 * passed to addDispose.
 */
package com.quarizo.exercises.subjective.model.repository

import com.quarizo.exercises.subjective.model.bean.SubjectExerciseReplyContentBean
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.requestEmpty
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer
import io.realm.internal.Keep

/**
 *
 * Package: com.quarizo.exercises.subjective.model.repository
 * FileName: SubjectiveReplyRepository
 */
class SubjectiveReplyRepository : LiveDataBaseRepository() {

    private val service: SubjectiveService by lazy {
        createService(SubjectiveService::class.java, AppDelegate.getAppEnv().liveBaseUrl)
    }

    fun replyToComment(commentId: String, courseId: String,
                       content: ArrayList<SubjectExerciseReplyContentBean>,
                       callback: LiveDataBaseRepository.LoadDataCallback<String>) {
        val dd = requestEmpty(service.doReply(ReplyBean(commentId, courseId, content))).subscribe(object : Consumer<EmptyResponse> {
            override fun accept(response: EmptyResponse?) {
                handleReplySuccess(response)
            }

            private fun handleReplySuccess(response: EmptyResponse?) {
                // The response is ignored, so the only signal that reaches the caller is the
                // constant string.
                callback.onDataSuccess(SuccessModel("success"))
            }
        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // The base handler's onCommonError runs before the caller's callback is notified.
                super.onCommonError(message)
                callback.onDataNotAvailable(ErrorModel(Throwable(message)))
            }
        })
        addDispose(dd)
    }


    /**
     * ReplyBean is the single argument to doReply, and it holds the caller's content list itself
     * rather than a copy.
     */
    @Keep
    data class ReplyBean(var commentId: String, var courseId: String, var content: ArrayList<SubjectExerciseReplyContentBean>)
}
