/*
 * Declares the Retrofit endpoints for course details, comments, comment praise, video playback
 * data, last-study recording, bought course videos and video token refresh. Every method returns a
 * Flowable of the raw Retrofit Response wrapping an ApiResponse, so the Retrofit instance needs an
 * RxJava 2 call adapter. Callers must check the HTTP status and a null body themselves before
 * reading the ApiResponse. Paths have no leading slash, so they resolve against the base URL's
 * path.
 */
package com.quarizo.complive.service;

import com.quarizo.bizmodel.bean.course.CourseDetailBean;
import com.quarizo.complive.model.bean.DemandPaidPlayBean;
import com.quarizo.complive.model.bean.LiveCourseCommentWrapBean;
import com.quarizo.complive.ui.paid.bean.LivePurchaseBean;
import com.quarizo.complive.widgets.ddvideoplayer.beans.VideoTokenBean;
import com.quarizo.libbase.BaseListWrapBean;
import com.quarizo.libbase.multitype.comment.PlayerComment;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The key sent is the one in each annotation, not the Java parameter name: courseLiveComments
 * sends its audioPid as modulePid and its t as r.
 */
public interface DDLiveCourseService {

    /**
     * 课程基本信息
     */
    @GET("app-api-course-server/option/course.json")
    Flowable<Response<ApiResponse<CourseDetailBean>>> courseDetail(@Query("audioPid") String audioPid, @Query("t") int t);

    /**
     * 课程评论列表
     */
    @GET("app-api-user-server/option/comment.json")
    Flowable<Response<ApiResponse<LiveCourseCommentWrapBean>>> courseLiveComments(@Query("modulePid") String audioPid, @Query("pageIndex") int pageIndex, @Query("moduleType") int moduleType, @Query("r") int t);


    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    Flowable<Response<ApiResponse<Object>>> courseCommentPraise(@Field("commentPid") String commentPid);


    /**
     * Looks up playback data for one video; a null videoPid makes Retrofit drop the query
     * parameter instead of sending it empty.
     */
    @GET("app-api-product-server/option/course/video/point.json")
    Flowable<Response<ApiResponse<DemandPaidPlayBean>>> livePaidPlay(@Query("videoPid") String videoPid);


    /**
     * Calls the same comment.json endpoint as courseLiveComments but adds chapterPid and parses
     * the body as a BaseListWrapBean of PlayerComment; pageIndex and moduleType are primitives, so
     * they are always sent, even as 0.
     */
    @GET("app-api-user-server/option/comment.json")
    Flowable<Response<ApiResponse<BaseListWrapBean<PlayerComment>>>> livePaidPlayComment(@Query("modulePid") String modulePid
            , @Query("chapterPid") String chapterPid, @Query("pageIndex") int pageIndex
            , @Query("moduleType") int moduleType, @Query("r") int t);


    /**
     * Both values travel in the form-encoded request body, not the URL, and a null field is left
     * out; the reply body is parsed as untyped Object.
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/user/study/last/record.json")
    Flowable<Response<ApiResponse<Object>>> livePaidPlayLast(@Field("modulePid") String modulePid, @Field("chapterPid") String chapterPid);


    /**
     * The reply fills a LivePurchaseBean holding an undone list of LiveUnDoneListBean and a done
     * list of LiveDoneListBean, either of which may be null.
     */
    @GET("app-api-course-server/oath/course/videos.json")
    Flowable<Response<ApiResponse<LivePurchaseBean>>> boughtCourseLive(@Query("coursePid") String coursePid, @Query("pageIndex") int pageIndex, @Query("type") int type
            , @Query("videoType") String videoType);


    /**
     * 刷新视频token
     */
    @GET("app-api-product-server/option/token.json")
    Flowable<Response<ApiResponse<VideoTokenBean>>> refreshVideoToken(@Query("yunPid") String yunPid);

}
