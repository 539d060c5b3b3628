/*
 * Declares the Retrofit HTTP endpoints behind the Chinese class screens: banners, course lists,
 * testimonials, live room info, reminder state, paged train, replay and remark lists, page
 * templates and course ratings. Each call returns an RxJava Observable of a Retrofit Response
 * wrapping ApiResponse, so callers can check the HTTP status as well as the parsed body. Paths in
 * annotations resolve against the base URL the service is created with, while the @Url methods let
 * the caller pass the address at call time. Paged endpoints take page and rows query parameters.
 */
package com.quarizo.complive.model.service

import com.quarizo.bizwidget.chineseclass.ChineseClassCourseSelectListBean
import com.quarizo.complive.model.bean.LiveDetailAfterClassStatusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBuyCourseBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassCategoryBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassLongTimeBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassModuleBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassParentsSayBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassPeriodGeniusBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRatingBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindAuxBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindStateBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassTopicBean
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseBackListBean
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassCourseEvaluationListBean
import com.quarizo.complive.model.bean.chineseclass.secondentrance.ChineseClassUpgradeTrainListBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList
import java.util.HashMap

/**
 * 1.  banner
 * 2.  长期课
 * 3.  专题课
 * 4.  家长说
 * 5.  小古文特级导师
 * 6.  专题课、长期课列表
 * 7.  专题课、长期课购买
 * 8.  专题课、长期课直播间请求
 * 9.  新课提醒
 * 10. 加升学正辅导
 * 11. 全直播页面摸板
 */

interface ChineseClassService {

    /**
     * getBanner, getParentsSayBean and getPeriodGeniusBean all request this same path with the
     * same parameters; only the declared bean differs, so one JSON reply is parsed into whichever
     * type the chosen method names.
     */
    @GET("api/course/special/banners")
    fun getBanner(@Query("chineseType") chineseType: Int,
                  @Query("page") page: Int,
                  @Query("rows") rows: Int): Observable<Response<ApiResponse<ChineseClassBannerBean>>>

    /**
     * Shares its path and parameters with getTopicClass; the two differ only in the bean the reply
     * is deserialized into.
     */
    @GET("api/course/special/list")
    fun getLongTimeClass(@Query("chineseType") chineseType: Int,
                         @Query("page") page: Int,
                         @Query("rows") rows: Int): Observable<Response<ApiResponse<ChineseClassLongTimeBannerBean>>>

    /**
     * Same request as getLongTimeClass, parsed as ChineseClassTopicBean instead.
     */
    @GET("api/course/special/list")
    fun getTopicClass(@Query("chineseType") chineseType: Int,
                      @Query("page") page: Int,
                      @Query("rows") rows: Int): Observable<Response<ApiResponse<ChineseClassTopicBean>>>

    /**
     * Same request as getBanner, parsed as ChineseClassParentsSayBean.
     */
    @GET("api/course/special/banners")
    fun getParentsSayBean(@Query("chineseType") chineseType: Int,
                          @Query("page") page: Int,
                          @Query("rows") rows: Int): Observable<Response<ApiResponse<ChineseClassParentsSayBean>>>

    /**
     * Same request as getBanner, parsed as ChineseClassPeriodGeniusBean.
     */
    @GET("api/course/special/banners")
    fun getPeriodGeniusBean(@Query("chineseType") chineseType: Int,
                            @Query("page") page: Int,
                            @Query("rows") rows: Int): Observable<Response<ApiResponse<ChineseClassPeriodGeniusBean>>>

    @GET
    fun category(@Url url: String): Observable<Response<ApiResponse<ChineseClassCategoryBean>>>

    /**
     * Caller-chosen URL whose reply is read as the long-term course bean, the same type
     * getLongTimeClass returns.
     */
    @GET
    fun longTime(@Url url: String): Observable<Response<ApiResponse<ChineseClassLongTimeBannerBean>>>

    /**
     * Caller-chosen URL whose reply is read as the topic course bean, as in getTopicClass.
     */
    @GET
    fun topic(@Url url: String): Observable<Response<ApiResponse<ChineseClassTopicBean>>>

    /**
     * Caller-chosen URL read as the banner bean, matching getBanner's type.
     */
    @GET
    fun banner(@Url url: String): Observable<Response<ApiResponse<ChineseClassBannerBean>>>

    /**
     * Caller-chosen URL read as ChineseClassBuyCourseBean; no fixed-path method here returns this
     * type.
     */
    @GET
    fun buyCourse(@Url url: String): Observable<Response<ApiResponse<ChineseClassBuyCourseBean>>>

    /**
     * Caller-chosen URL read as ChineseClassRemindAuxBean, a different type from the
     * ChineseClassRemindStateBean that state returns.
     */
    @GET
    fun remind(@Url url: String): Observable<Response<ApiResponse<ChineseClassRemindAuxBean>>>

    /**
     * Caller-chosen URL read as the same bean getPeriodGeniusBean returns.
     */
    @GET
    fun peroidGenius(@Url url: String): Observable<Response<ApiResponse<ChineseClassPeriodGeniusBean>>>

    /**
     * Caller-chosen URL read as the same bean getParentsSayBean returns.
     */
    @GET
    fun parentSay(@Url url: String): Observable<Response<ApiResponse<ChineseClassParentsSayBean>>>

    @GET("api/oath/course/video/live")
    fun livingRoomInfo(@Query("coursePid") coursePid: String?,
                       @Query("videoPid") videoPid: String?,
                       @Query("relaType") relaType: Int
    ): Observable<Response<ApiResponse<com.quarizo.bizmodel.bean.course.LiveCourseBean>>>

    /**
     * 登录后获取提醒我的状态
     */
    @GET("api/course/special/card/state")
    fun state(@Query("userId") userId: String,
              @Query("scheduleId") scheduleId: String,
              @Query("courseId") courseId: String,
              @Query("chapterId") chapterId: String
    ): Observable<Response<ApiResponse<ChineseClassRemindStateBean>>>

    /**
     * 加升学 加载数据
     */
    @GET("api/course/special/getBuyCourseList")
    fun getChineseClassCourseList(): Observable<Response<ApiResponse<ChineseClassCourseSelectListBean>>>

    /**
     * Paged by page and rows; a null courseId is omitted from the query string rather than sent as
     * an empty value.
     */
    @GET("api/course/special/getTrainList")
    fun getChineseClassUpgradeTrainList(@Query("courseId") courseId: String?,
                                        @Query("page") page: Int,
                                        @Query("rows") rows: Int
    ): Observable<Response<ApiResponse<ChineseClassUpgradeTrainListBean>>>

    /**
     * Same paging and null courseId handling as getChineseClassUpgradeTrainList, returning replay
     * entries.
     */
    @GET("api/course/special/getReplayList")
    fun getChineseClassCourseBackList(@Query("courseId") courseId: String?,
                                      @Query("page") page: Int,
                                      @Query("rows") rows: Int
    ): Observable<Response<ApiResponse<ChineseClassCourseBackListBean>>>

    /**
     * Same paging and null courseId handling as the train and replay lists, returning remark
     * entries.
     */
    @GET("api/course/special/getRemarkList")
    fun getChineseClassCourseEvaluationList(@Query("courseId") courseId: String?,
                                            @Query("page") page: Int,
                                            @Query("rows") rows: Int
    ): Observable<Response<ApiResponse<ChineseClassCourseEvaluationListBean>>>

    /**
     * 全直播页面摸板
     * api/course/special/getTemplate
     */
    @GET("api/course/special/getTemplate")
    fun getTemplate(@Query("userId") userId: String): Observable<Response<ApiResponse<ArrayList<ChineseClassModuleBean>>>>


    /**
     * 是否显示评价入口
     * @param scheduleId 排课ID
     */
    @GET("api/course/work-remark/status")
    fun getRatingStatus(@Query("scheduleId") scheduleId: String): Observable<Response<ApiResponse<LiveDetailAfterClassStatusBean>>>

    /**
     * 获取课程评价信息
     * @param scheduleId 排课ID
     */
    @GET("api/course/remark/detail")
    fun getChineseClassRatingInfo(@Query("scheduleId") scheduleId: String): Observable<Response<ApiResponse<ChineseClassRatingBean>>>

    /**
     * 提交评价
     * @param body
     */
    @POST("api/course/remark/submit")
    fun postChineseClassRating(@Body body: HashMap<String, String>): Observable<Response<ApiResponse<EmptyResponse>>>
}
