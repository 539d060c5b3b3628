package com.quarizo.exercises.subjective.model.service

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.exercises.subjective.model.bean.ChineseClassHomeworkListBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveSubmitBean
import com.quarizo.exercises.subjective.model.repository.SubjectiveReplyRepository
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoint declarations for the subjective exercise screens. Every call returns the raw
 * Response wrapped in ApiResponse, so callers must check both the HTTP status and the body, and
 * nothing is sent until the returned Flowable is subscribed. Nullable String query parameters that are
 * null are left out of the URL entirely. getHomeWorkDetails defaults selfWorkSwitch to 0 only for
 * Kotlin callers; Retrofit always sends the value passed in. The two list calls page differently:
 * getWorkList uses pageIndex and pageSize, while getChineseClassHomeworkList uses page and rows.
 */
interface SubjectiveService {

    /**
     * 语文课-课后练习-我的练习
     */
    @GET("api/oath/miniprogram/findWorkByScheduleWorkId")
    fun getWorkList(
        @Query("courseId") courseId: String?,
        @Query("chapterId") chapterId: String?,
        @Query("scheduleWorkId") scheduleWorkId: String?,
        @Query("selfWorkSwitch") selfWorkSwitch: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Flowable<Response<ApiResponse<SubjectiveExerciseListBean>>>

    /**
     * 我的作业-点赞
     */
    @FormUrlEncoded
    @POST("api/oath/wexin/work/praise")
    fun doPraise(
        @Field(value = "homeWorkId") homeWorkId: String?,
        @Field(value = "type") type: Int?
    ): Flowable<Response<ApiResponse<EmptyResponse?>?>>


    /**
     * 语文课-课后练习内容
     */
    @GET("api/white/miniprogram/student/getHomeWorkDetails")
    fun getHomeWorkDetails(
        @Query("courseId") courseId: String?,
        @Query("chapterId") chapterId: String?,
        @Query("scheduleWorkId") scheduleWorkId: String?,
        @Query("selfWorkSwitch") selfWorkSwitch: Int = 0
    ): Flowable<Response<ApiResponse<SubjectiveExerciseDryBean>>>


    /**
     * 语文课-课后练习提交
     */
    @POST("api/white/miniprogram/doCreateHomeWork")
    fun postSubmit(@Body submit: SubjectiveSubmitBean): Flowable<Response<ApiResponse<EmptyResponse?>?>?>

    /**
     * 语文课作业 回复评论
     */
    @POST("api/oath/miniprogram/work/reply")
    fun doReply(@Body reply: SubjectiveReplyRepository.ReplyBean): Flowable<Response<ApiResponse<EmptyResponse?>?>?>

    /**
     * 语文作业，获取课程列表
     */
    @GET("api/course/special/getBuyCourseList")
    fun getChineseClassCourseList(): Flowable<Response<ApiResponse<ChineseClassCourseSelectListBean>>>

    /**
     * 语文课程-课后练习-获取课后练习列表
     */
    @GET("api/course/special/getHomeWorkList")
    fun getChineseClassHomeworkList(
        @Query("courseId") courseId: String?,
        @Query("page") page: Int,
        @Query("rows") rows: Int
    )
            : Flowable<Response<ApiResponse<ChineseClassHomeworkListBean>>>

}
