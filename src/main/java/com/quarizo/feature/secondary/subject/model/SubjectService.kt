/*
 * Retrofit GET endpoint for a topic's data. It takes topicId as a query parameter and returns a
 * Flowable of the raw Response wrapping an ApiResponse.
 */
package com.quarizo.feature.secondary.subject.model

import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SubjectService {
    @GET("app-api-other-server/white/topic/data.json?")
    fun subjectList(@Query("topicId") topicUuid: String): Flowable<Response<ApiResponse<TopicBean>>>
}
