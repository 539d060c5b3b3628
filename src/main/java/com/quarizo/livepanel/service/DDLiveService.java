/*
 * Declares the Retrofit endpoints used during a live session to load live room details, fetch quiz
 * information by URL and submit quiz answers. Each returns a Flowable of the Retrofit Response
 * around an ApiResponse.
 */
package com.quarizo.livepanel.service;

import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.libanswer.beans.QuestionBean;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DDLiveService {

    /**
     * 观看直播
     */
    @GET("api/oath/course/video/live")
    Flowable<Response<ApiResponse<LiveCourseBean>>> livingRoomInfo(@Query("coursePid") String coursePid,
                                                             @Query("videoPid") String videoPid,
                                                             @Query("relaType") int relaType);

    /**
     * 获取问答信息
     */
    @GET("api/oath/live/getQuizInfo")
    Flowable<Response<ApiResponse<QuestionBean>>> getQuizeInfo(@Query("url") String url);

    /**
     * All answers travel as one pre-serialised JSON string in the answerJson field; the body is
     * typed Object, so no fixed shape is parsed.
     */
    @FormUrlEncoded
    @POST("api/oath/live/submitQuizAnswer")
    Flowable<Response<ApiResponse<Object>>> submitQuizAnswer(@Field("answerJson") String answerJson);

}
