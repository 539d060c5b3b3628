/*
 * Declares the HTTP calls the live-course screens make: course detail, the course catalogue,
 * bought live sessions, course tips, class schedules, video tokens, replay points, study-progress
 * reports, and comments with their likes. Every GET method sends each argument as a query
 * parameter. Every POST method is @FormUrlEncoded and sends each argument as a form field. The
 * wire keys are the annotation strings, not the Java parameter names; for example,
 * getClassScheduleList sends pageNum as page and pageSize as rows. courseLiveComments and
 * livePaidPlayComment hit the same comment.json path, but the second adds chapterPid and parses
 * the body as a BaseListWrapBean of PlayerComment. Returning Flowable requires an RxJava 2 call
 * adapter on the Retrofit instance.
 */
package com.quarizo.complive.model.service;

import com.quarizo.bizmodel.bean.course.CourseDetailBean;
import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean;
import com.quarizo.complive.model.bean.DemandPaidPlayBean;
import com.quarizo.complive.model.bean.LiveCourseCommentWrapBean;
import com.quarizo.complive.model.bean.LiveCourseTipBean;
import com.quarizo.complive.model.bean.LiveDetailScheduleListResponseBean;
import com.quarizo.complive.view.paid.bean.LivePurchaseBean;
import com.quarizo.complive.widgets.ddvideoplayer.beans.VideoTokenBean;
import com.quarizo.libbase.BaseListWrapBean;
import com.quarizo.libbase.multitype.comment.PlayerComment;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.libbase.net.EmptyResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint declarations for live course detail, comments, the purchased video list,
 * schedules, video tokens and playback records. Each call returns a Flowable stream wrapping the raw
 * Response, so callers can read HTTP status and headers as well as the ApiResponse body. Paths are
 * relative to the base URL the Retrofit instance is built with.
 */
public interface DDLiveCourseService {

    /**
     * 课程详情
     */
    @GET("app-api-course-server/option/course.json")
    Flowable<Response<ApiResponse<CourseDetailBean>>> courseDetail(
            @Query("audioPid") String audioPid,
            @Query("t") int t
    );


    /**
     * 课程详情-直播课-获取评论列表
     */
    @GET("app-api-user-server/option/comment.json")
    Flowable<Response<ApiResponse<LiveCourseCommentWrapBean>>> courseLiveComments(
            @Query("modulePid") String modulePid,
            @Query("pageIndex") int pageIndex,
            @Query("moduleType") int moduleType,
            @Query("r") int r
    );

    /**
     * 课程详情-直播课-评论点赞
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    Flowable<Response<ApiResponse<Object>>> courseCommentPraise(
            @Field("commentPid") String commentPid
    );

    /**
     * 课程详情-直播回放-获取评论列表
     */
    @GET("app-api-user-server/option/comment.json")
    Flowable<Response<ApiResponse<BaseListWrapBean<PlayerComment>>>> livePaidPlayComment(
            @Query("modulePid") String pModulePid,
            @Query("chapterPid") String pChapterPid,
            @Query("pageIndex") int pPageIndex,
            @Query("moduleType") int pModuleType,
            @Query("r") int pR
    );

    /**
     * 课程目录
     */
    @GET("app-api-course-server/white/course/videos.json")
    Flowable<Response<ApiResponse<List<CourseVideoSectionBean>>>> getAllDemandVideos(
            @Query("coursePid") String coursePid,
            @Query("videoType") int type
    );

    /**
     * 已购直播课
     */
    @GET("app-api-course-server/oath/course/videos.json")
    Flowable<Response<ApiResponse<LivePurchaseBean>>> boughtCourseLive(
            @Query("coursePid") String courseID,
            @Query("pageIndex") int pageIndex,
            @Query("type") int type,
            @Query("videoType") String videoType
    );

    /**
     * 课程详情 直播课 获取直播讲解内容
     */
    @GET("api/course/special/getCourseTips")
    Flowable<Response<ApiResponse<LiveCourseTipBean>>> getCourseTip(
            @Query("courseId") String courseId
    );

    /**
     * 课程详情 直播课 获取课程表
     */
    @GET("api/course/special/getClassScheduleList")
    Flowable<Response<ApiResponse<LiveDetailScheduleListResponseBean>>> getClassScheduleList(
            @Query("courseId") String courseId,
            @Query("page") int pageNum,
            @Query("rows") int pageSize
    );

    /**
     * 获取视频token
     */
    @GET("app-api-product-server/option/token.json")
    Flowable<Response<ApiResponse<VideoTokenBean>>> refreshVideoToken(
            @Query("yunPid") String videoId
    );

    @GET("app-api-product-server/option/course/video/point.json")
    Flowable<Response<ApiResponse<DemandPaidPlayBean>>> livePaidPlay(
            @Query("videoPid") String videoId
    );

    /**
     * 课程详情-直播回放-上报播放进度
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/user/study/last/record.json")
    Flowable<Response<ApiResponse<EmptyResponse>>> livePaidPlayLast(
            @Field("modulePid") String pModulePid,
            @Field("chapterPid") String pChapterPid
    );

    /**
     * 课程详情-直播课回放-添加评论
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/comment.json")
    Flowable<Response<ApiResponse<EmptyResponse>>> postComment(
            @Field("moduleType") int pModuleType,
            @Field("modulePid") String pModulePid,
            @Field("chapterPid") String pChapterPid,
            @Field("commentContent") String pCommentContent
    );
}
