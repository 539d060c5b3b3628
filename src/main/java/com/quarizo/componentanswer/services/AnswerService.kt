/*
 * Declares the Retrofit HTTP endpoints that fetch in-class questions and submit a graded answer.
 * Each call returns a Flowable that wraps the raw Retrofit Response around an ApiResponse, so
 * callers can read HTTP status and body after subscribing.
 */
package com.quarizo.componentanswer.services

import com.quarizo.componentanswer.model.bean.TopicListBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AnswerService {
    /**
     * 获取随堂问题
     */
    @GET("app-api-topic-server/oath/topics.json")
    fun getQuestions(@Query("topicSource") type: String?, @Query("topicRelaPid") pid: String?, @Query("topicType") refType: String?): Flowable<Response<ApiResponse<TopicListBean>>>

    @POST("app-api-topic-server/oath/topic/answer.json")
    @FormUrlEncoded
    fun postAnswer(@Field("gradePid") gradePid: String?,
                   @Field("firstCode") firstCode: String?,
                   @Field("gradeStar") gradeStar: Int?,
                   @Field("gradeRelaPid") gradeRelaPid: String?,
                   @Field("gradeIntegral") gradeIntegral: Int?,
                   @Field("answerMap") answerMap: String?): Flowable<Response<ApiResponse<EmptyResponse>>>
}
