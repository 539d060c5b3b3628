/*
 * Retrofit endpoints for live and playback course rooms, each returning an RxJava Flowable of the
 * Retrofit Response around ApiResponse. Callers therefore see the HTTP status and headers as well
 * as the parsed body. Both calls take the same coursePid, videoPid and relaType query values.
 */
package com.quarizo.bizmodel.service;

import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 订阅的接口
 */
public interface LiveBizService {


    /**
     * 查询正在进行中的直播课
     *
     * @return Flowable
     */

    @GET("api/oath/course/video/live")
    Flowable<Response<ApiResponse<LiveCourseBean>>> livingRoomInfo(@Query("coursePid") String coursePid,
                                                                     @Query("videoPid") String videoPid,
                                                                     @Query("relaType") int relaType);


    /**
     * Unlike livingRoomInfo above, this path sits under app-api-product-server and ends in .json.
     */
    @GET("app-api-product-server/oath/course/video/playBackDetails.json")
    Flowable<Response<ApiResponse<LivePlayBackCourseBean>>> playBackRoomInfo(@Query("coursePid") String coursePid,
                                                                               @Query("videoPid") String videoPid,
                                                                               @Query("relaType") int relaType);




}
