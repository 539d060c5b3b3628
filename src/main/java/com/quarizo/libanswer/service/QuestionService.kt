/*
 * Builds a DDAnswerService from baseUrl through ServiceFactory on the first fetch, then forwards
 * each quiz request URL to it and returns its Flowable.
 */
package com.quarizo.libanswer.service

import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import io.reactivex.Flowable

class QuestionService(baseUrl: String) {

    private val serviceQuize: DDAnswerService by lazy {
        ServiceFactory.create(DDAnswerService::class.java, baseUrl)
    }

    fun fetchQuizeInfo(url: String): Flowable<ApiResponse<QuestionBean>> {
        return serviceQuize.getQuizeInfo(url)
    }
}
