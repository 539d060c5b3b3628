/*
 * Declares the Retrofit endpoints for book audio, course detail and media, comment praise,
 * recommendations, prices, purchase checks and reading plans. Each method returns a Flowable of
 * the raw Retrofit Response wrapping an ApiResponse, so callers can check the HTTP status before
 * unwrapping the payload. Fixed query parameters are written into the paths, so callers supply
 * only the parts that vary.
 */
package com.quarizo.course.model.service

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ListResponse
import com.quarizo.models.course.BookDetailBean
import com.quarizo.models.course.CheckPurchased
import com.quarizo.models.course.CourseAudioBean
import com.quarizo.models.course.CourseDetailBean
import com.quarizo.models.course.CoursePriceBean
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.models.course.ReadPlanVerifyBean
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Several parameter names differ from their query keys. For example, courseDetail sends bookPid as
 * audioPid and getRecommendPrice sends itemId as productId. The server sees the annotation string,
 * not the Kotlin name. Retrofit leaves a null query argument out of the URL. The productIds list
 * in readPlanVerify adds one productIds pair per element.
 */
interface CourseService {
    /**
     * 音频专辑
     */
    @GET("app-api-book-server/option/book/audios.json?pageIndex=1&pageSize=-1")
    fun bookAudioList(
        @Query("bookPid") bookPid: String?
    ): Flowable<Response<ApiResponse<ListResponse<CourseAudioBean.AudioInfo>>>>

    /**
     * 音频专辑详情
     */
    @GET("app-api-book-server/option/book.json")
    fun bookIntro(
        @Query("bookPid") bookPid: String?
    ): Flowable<Response<ApiResponse<BookDetailBean>>>

    /**
     * 获取课程详情
     */
    @GET("app-api-course-server/option/course.json")
    fun courseDetail(
        @Query("audioPid") bookPid: String?,
        @Query("t") isAudio: Int
    ): Flowable<Response<ApiResponse<CourseDetailBean>>>

    /**
     * 获取课程音频列表
     */
    @GET("app-api-course-server/option/course/audios.json")
    fun courseAudiosWithSections(
        @Query("coursePid") bookPid: String?,
        @Query("ifSection") ifSection: Int
    ): Flowable<Response<ApiResponse<List<CourseAudioBean>>>>

    /**
     * This is a form-encoded POST. FormUrlEncoded is required for the Field parameter, which puts
     * commentPid in the request body. The ApiResponse of Unit carries no payload, so success is
     * judged from the response alone.
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    fun courseCommentPraise(
        @Field("commentPid") commentPid: String?
    ): Flowable<Response<ApiResponse<Unit>>>

    /**
     * 获取推荐课程
     */
    @GET("app-api-product-server/option/recommend/sale.json")
    fun getRecommendList(
        @Query("itemId") itemId: String?
    ): Flowable<Response<ApiResponse<List<CourseRecommendBean>>>>

    /**
     * 获取推荐课程价格
     */
    @GET("app-api-user-server/white/discountcoupon/statementinfo.json?pageSource=1&operationType=2&status=1")
    fun getRecommendPrice(
        @Query("productId") itemId: String?,
        @Query("relationProductId") relationProductId: String?,
        @Query("type") type: Int
    ): Flowable<Response<ApiResponse<CoursePriceBean>>>

    /**
     * 校验是否已购买
     */
    @GET("app-api-user-server/option/purchase.json")
    fun checkProductIfBuy(
        @Query("pid") itemId: String?,
        @Query("type") type: Int
    ): Flowable<Response<ApiResponse<CheckPurchased>>>

    /**
     * 校验听书计划
     */
    @GET("app-api-product-server/oath/verify/readplan.json")
    fun readPlanVerify(
        @Query("productIds") productIds: List<String>?
    ): Flowable<Response<ApiResponse<ReadPlanVerifyBean>>>

    /**
     * 获取课程视频列表
     */
    @GET("app-api-course-server/white/course/videos.json")
    fun getAllDemandVideos(
        @Query("coursePid") itemId: String?,
        @Query("videoType") videoType: Int
    ): Flowable<Response<ApiResponse<List<CourseVideoSectionBean>>>>

}
