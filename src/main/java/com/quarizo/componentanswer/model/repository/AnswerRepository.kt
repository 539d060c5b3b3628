/*
 * Both calls follow one path: report loading to the callback first, wrap the service call with
 * request or requestEmpty, move it through RxTransformers.flowableSchedulers, and hand the value
 * or the error to the callback as a SuccessModel or an ErrorModel. Each subscription is then
 * registered with the base repository through addDispose.
 */
package com.quarizo.componentanswer.model.repository

import com.quarizo.componentanswer.model.bean.TopicListBean
import com.quarizo.componentanswer.services.AnswerService
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.LoadingModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.request
import com.quarizo.libbase.net.requestEmpty
import com.quarizo.libbase.utils.RxTransformers

/**
 * Loads the topics of an answer challenge and posts the user's answers, reporting loading, success
 * and failure to the view model's callback on the main thread.
 */
class AnswerRepository : LiveDataBaseRepository() {

    /**
     * Created on first use through the base repository's createDefaultService, then shared by both
     * calls.
     */
    private val service: AnswerService by lazy { createDefaultService(AnswerService::class.java) }

    fun loadQuestions(topicSource: String?, topicRelaPid: String?, topicType: String?,
                      callback: LoadDataCallback<TopicListBean>) {
        // Called before the request is built, so loading always reaches the callback before the
        // success or the error.
        callback.onDataLoading(LoadingModel())
        request(service.getQuestions(topicSource, topicRelaPid, topicType))
                .compose(RxTransformers.flowableSchedulers())
                .subscribe({ callback.onDataSuccess(SuccessModel(it)) },
                        { callback.onDataNotAvailable(ErrorModel(it)) })
                .addDispose()
    }

    fun postAnswer(gradePid: String?, firstCode: String?, gradeStar: Int?, gradeRelaPid: String?,
                    gradeIntegral: Int?, answerMap: String?, callback: LoadDataCallback<EmptyResponse>) {
        callback.onDataLoading(LoadingModel())
        // The success value is an EmptyResponse, matching the callback type. Every answer field,
        // null ones included, goes to the service as given.
        requestEmpty(service.postAnswer(gradePid, firstCode, gradeStar, gradeRelaPid, gradeIntegral, answerMap))
                .compose(RxTransformers.flowableSchedulers())
                .subscribe({ callback.onDataSuccess(SuccessModel(it)) },
                        { callback.onDataNotAvailable(ErrorModel(it)) })
                .addDispose()
    }
}
