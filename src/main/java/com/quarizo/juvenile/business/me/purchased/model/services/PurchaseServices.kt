/*
 * Declares the Retrofit endpoints for the purchased area: the paged paid list, reading plans, live
 * info, study progress reads and writes, and quick-entry tips. Every call returns an RxJava
 * Flowable or Observable around a Retrofit Response wrapping ApiResponse, so callers can see the
 * HTTP status as well as the decoded body. Paths are resolved against the base URL of the Retrofit
 * instance that creates the service.
 */
package com.quarizo.juvenile.business.me.purchased.model.services

import com.quarizo.juvenile.business.me.purchased.model.bean.CourseQuickEnterItem
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseContentPage
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanItemBean
import com.quarizo.libbase.net.ApiResponse
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PurchaseServices {
    /**
     * Empty companion object; it gives PurchaseServices a companion that extension members can be
     * declared on.
     */
    companion object


    /**
     * 获取已购列表
     */
    @GET("app-api-user-server/oath/product/paid/list.json")
    fun getCourseList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int = 15) : Flowable<Response<ApiResponse<CourseContentPage>>>

    /**
     * 获取阅读计划的列表
     *
     */
    @GET("app-api-product-server/option/read/plan/study/list.json")
    fun getReadPlanList() : Flowable<Response<ApiResponse<MutableList<ReadPlanItemBean>>>>

    /**
     * The body is typed as Any, so the caller must interpret its shape.
     */
    @GET("app-api-user-server/oath/course/live/mine.json")
    fun getLiveInfoList():Observable<Response<ApiResponse<Any>>>

    /**
     * 上报学习进度
     */
    @FormUrlEncoded
    @POST("product/read.json")
    fun reportStudyProgress(productId: String, studyType: String, progress: Int): Observable<Response<ApiResponse<*>>>

    /**
     *  获取学习进度
     */
    @GET("app-api-user-server/oath/read/plan/learn/progress.json")
    fun getLearnProgress(@Query("productId") productId: String): Observable<Response<ApiResponse<JsonObject>>>

    /**
     *  按产品类型获取学习进度
     */
    @GET("app-api-user-server/oath/product/learn/progress.json")
    fun getLearnProgress(@Query("productId") productId: String , @Query("productType") productType: Int): Observable<Response<ApiResponse<JsonObject>>>

    /**
     * 课程快速入口信息
     */
    @GET("oath/course/live/tips.json")
    fun getQuickEnterInfo(): Observable<Response<ApiResponse<CourseQuickEnterItem>>>
}
