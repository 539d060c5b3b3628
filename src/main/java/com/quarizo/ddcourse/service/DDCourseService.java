/*
 * Declares Retrofit HTTP endpoints for course data: chapter audio lists, course comments, comment
 * praise, course detail and demand-course video lists. Retrofit builds the implementation from the
 * annotations, so each @Query parameter is appended to the request URL, and the praise call sends
 * commentPid as a form-encoded body field. Every method returns c_2 wrapping h wrapping d of the
 * bean type the caller expects.
 */
package com.quarizo.ddcourse.service;

import com.quarizo.bizmodel.bean.course.CourseDetailBean;
import com.quarizo.bizmodel.bean.course.CourseDetailListWapperBean;
import com.quarizo.ddcourse.ui.demand.bean.CourseDemandListWapperBean;
import com.quarizo.ddcourse.ui.detail.beans.CourseCommentWrapOuterBean;
import com.quarizo.libbase.net.d;

import io.reactivex.c_2;

import java.util.List;

import retrofit2.h;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DDCourseService {

    /**
     * Pages through a course's audio list: pageIndex picks the page and pageSize sets its length,
     * and both are sent as query values with no range check on the client side.
     */
    @GET("app-api-course-server/option/course/audios.json")
    c_2<h<d<CourseDetailListWapperBean>>> courseAudios(@Query("coursePid") String coursePid,
                                                       @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
    /**
     * Uses the same path as courseAudios and courseAudiosWithSections, so only the parameters sent
     * tell the three requests apart. This one sends type and no paging values, while the sectioned
     * variant adds ifSection and is declared to yield a List rather than a single wrapper.
     */
    @GET("app-api-course-server/option/course/audios.json")
    c_2<h<d<CourseDetailListWapperBean>>> courseAudiosFree(@Query("coursePid") String coursePid,
                                                           @Query("type") int type);
    /**
     * 课程详情的目录列表（分组）
     */
    @GET("app-api-course-server/option/course/audios.json")
    c_2<h<d<List<CourseDetailListWapperBean>>>>
    courseAudiosWithSections(@Query("coursePid") String coursePid, @Query("pageIndex") int pageIndex,
                             @Query("ifSection") int ifSection, @Query("pageSize") int pageSize);

    /**
     * 课程详情的评论列表
     */
    @GET("app-api-course-server/option/course/comment.json")
    c_2<h<d<CourseCommentWrapOuterBean>> > courseComments(@Query("coursePid") String coursePid,
                                                          @Query("pageIndex") int pageIndex,
                                                          @Query("type") int type);

    /**
     * 课程评论的点赞
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    c_2<h<d<Object>> > courseCommentPraise(@Field("commentPid") String commentPid);

    /**
     * 课程详情页面的数据
     */
    @GET("app-api-course-server/option/course.json")
    c_2<h<d<CourseDetailBean>>> courseDetail(@Query("audioPid") String audioPid,
                                             @Query("type") int type, @Query("t") int t);

    /**
     * 需求课视频列表
     */
    @GET("app-api-course-server/oath/course/videos.json")
    c_2<h<d<List<CourseDemandListWapperBean>>> > courseVideoWithSections(
            @Query("coursePid") String coursePid, @Query("videoType") int videoType);

}
