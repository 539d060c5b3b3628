/*
 * Declares the Retrofit endpoints the live panel uses to subscribe to or unsubscribe from a live
 * class, fetch playback details and sign in to a course section. Each returns an RxJava Flowable
 * of the raw Retrofit Response, so callers see the HTTP status as well as the ApiResponse body.
 */
package com.quarizo.livepanel.service;

import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.livepanel.ui.watchlive.beans.SignResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DDLivePanelService {

    /**
     * 订阅、取消订阅直播课
     */
    @FormUrlEncoded
    @POST("app-api-common-server/oath/course/subscribe.json")
    Flowable<Response<ApiResponse<Map<String, Integer>>>> subscribePublicClass(@Field("courseId") String coursePid,
                                                                         @Field("scheduleId") String scheduleId,
                                                                         @Field("actionType") int actionType);

    /**
     * 观看直播播放回放
     */
    @GET("app-api-product-server/oath/course/video/playBackDetails.json")
    Flowable<Response<ApiResponse<LivePlayBackCourseBean>>> playBackRoomInfo(@Query("coursePid") String coursePid,
                                                                       @Query("videoPid") String videoId,
                                                                       @Query("relaType") int type);

    /**
     * Because type is a boxed Integer it may be null, and Retrofit leaves a null field out of the
     * form body.
     */
    @FormUrlEncoded
    @POST("app-api-course-server/oath/course/signin.json")
    Flowable<Response<ApiResponse<SignResponseBean>>> signIn(@Field("coursePid") String coursePid,
                                                       @Field("sectionPid") String sectionPid,
                                                       @Field("type") Integer type);

}
