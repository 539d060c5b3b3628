/*
 * Declares Retrofit endpoints for a live lesson's detail page: paged preview items and preview and
 * review status keyed by chapter id, playback room details keyed by course and video ids, and live
 * and after-class status keyed by schedule id. Each returns an RxJava Observable of a Retrofit
 * Response around ApiResponse, and a null String query value is left out of the URL.
 */
package com.quarizo.complive.model.service

import com.quarizo.bizmodel.bean.course.LivePlayBackCourseBean
import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailClassStatusBean
import com.quarizo.complive.model.bean.LiveDetailPreviewDataBean
import com.quarizo.complive.model.bean.LiveDetailPreviewStatusBean
import com.quarizo.complive.model.bean.LiveDetailReviewStatusBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * getAfterClassStatus requests the same path and bean as ChineseClassService.getRatingStatus, and
 * playBackRoomInfo uses a path outside the api/ prefix, so both resolve against whatever base URL
 * this service is created with.
 */
interface LiveDetailService {
    /*
    *  preview
    * */
    //预习数据
    @GET("api/course/special/getPreviewList")
    fun getPreviewData(@Query("chapterId") chapterId: String?,
                       @Query("page") page: Int,
                       @Query("rows") rows: Int
    ): Observable<Response<ApiResponse<LiveDetailPreviewDataBean>>>

    //预习状态
    @GET("api/course/special/getPreviewInfo")
    fun getPreviewStatus(@Query("chapterId") chapterId: String?): Observable<Response<ApiResponse<LiveDetailPreviewStatusBean>>>

    //回顾状态
    @GET("api/course/special/getReviewInfo")
    fun getReviewStatus(@Query("chapterId") chapterId: String?): Observable<Response<ApiResponse<LiveDetailReviewStatusBean>>>

    /*
    *  AliYun
    * */
    //获取直播回看信息
    @GET("app-api-product-server/oath/course/video/playBackDetails.json")
    fun playBackRoomInfo(@Query("coursePid") coursePid: String?,
                         @Query("videoPid") videoPid: String?,
                         @Query("relaType") relaType: Int
    ): Observable<Response<ApiResponse<LivePlayBackCourseBean>>>

    /*
    *   评价
    * */
    //直播状态
    @GET("api/course/live/status")
    fun getLiveStatus(//排课ID
            @Query("scheduleId") scheduleId: String
    ): Observable<Response<ApiResponse<LiveDetailClassStatusBean>>>

    //是否显示评价入口
    @GET("api/course/work-remark/status")
    fun getAfterClassStatus(@Query("scheduleId") scheduleId: String): Observable<Response<ApiResponse<LiveDetailAfterClassStatusBean>>>

}
