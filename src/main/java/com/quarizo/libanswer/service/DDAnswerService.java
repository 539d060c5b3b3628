package com.quarizo.libanswer.service;

import com.quarizo.libanswer.beans.QuestionBean;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播答题接口service
 */

public interface DDAnswerService {

    /**
     * 获取直播答题信息
     *
     * @param url 直播间url
     */
    @GET("api/oath/live/getQuizInfo")
    Flowable<ApiResponse<QuestionBean>> getQuizeInfo(@Query("url") String url);



    /**
     * 直播提交答案
     *
     * @param answerJson 答案提交参数
     */
    @FormUrlEncoded
    @POST("api/oath/live/submitQuizAnswer")
    Flowable<ApiResponse<Object>> submitQuizAnswer(@Field("answerJson") String answerJson);


    /**
     * 回放提交答案
     *
     * @param answerJson 答案提交参数
     */
    @FormUrlEncoded
    @POST("api/white/live/submitPlaybackQuizAnswer")
    Flowable<ApiResponse<Object>> submitPlaybackQuizAnswer(@Field("answerJson") String answerJson);


}
