package com.quarizo.readplan.model.service

import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.PagedResult
import com.quarizo.readplan.model.bean.ReadPlanAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanBookItemBean
import com.quarizo.readplan.model.bean.ReadPlanHomeBean
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import com.quarizo.readplan.model.bean.ReadPlanMedalBean
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.model.bean.ReadPlanRankItemBean
import com.quarizo.readplan.model.bean.ReadPlanRankTipBean
import com.quarizo.readplan.model.bean.ReadPlanSaleBean
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean
import com.quarizo.readplan.model.bean.ReadPlanStudyBean
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanUploadResponseBean
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.model.bean.UploadReadReportBean
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The reading plan's calls on the app's API gateway (the product server's read/plan paths).
 */
interface ReadPlanService {

    /** The plan's home page. */
    @GET("app-api-product-server/option/read/plan/index.json")
    fun planIndex(@Query("planId") planId: String): Flowable<Response<ApiResponse<ReadPlanHomeBean>>>

    /** The units of a plan, in order. */
    @GET("app-api-product-server/option/read/plan/units.json")
    fun unitList(@Query("planId") planId: String): Flowable<Response<ApiResponse<List<ReadPlanHomeUnitBean>>>>

    /** The background story of a unit. */
    @GET("app-api-product-server/option/read/plan/unit/story.json")
    fun getStory(@Query("planId") planId: String, @Query("unitId") unitId: String): Flowable<Response<ApiResponse<ReadPlanStoryWrapperBean>>>

    /** The unit's study page: its two books, the nine pieces, the energy and the medal. */
    @GET("app-api-product-server/option/read/plan/unit/debris.json")
    fun getDebris(@Query("planId") planId: String, @Query("unitId") unitId: String): Flowable<Response<ApiResponse<ReadPlanStudyBean>>>

    /** The tasks of one book of a unit. */
    @GET("app-api-product-server/option/read/plan/book/content.json")
    fun getBookContent(
        @Query("planId") planId: String,
        @Query("unitId") unitId: String,
        @Query("bookId") bookId: String
    ): Flowable<Response<ApiResponse<List<ReadPlanBookItemBean>>>>

    /** The questions of a book. */
    @GET("app-api-product-server/option/read/plan/answer/topics.json")
    fun getAnswerData(
        @Query("planId") planId: String,
        @Query("unitId") unitId: String,
        @Query("bookId") bookId: String
    ): Flowable<Response<ApiResponse<ReadPlanAnswerBean>>>

    /** Sends the user's answers; the energy they earn is counted by the server. */
    @POST("app-api-product-server/oath/read/plan/answer/upload.json")
    fun uploadUserAnswer(@Body bean: ReadPlanUploadAnswerBean): Flowable<Response<ApiResponse<ReadPlanUploadResponseBean>>>

    /** The user's medals of a plan. */
    @GET("app-api-product-server/option/read/plan/medals.json")
    fun achievements(@Query("planId") planId: String): Flowable<Response<ApiResponse<ReadPlanMedalBean>>>

    /** One medal. */
    @GET("app-api-product-server/option/read/plan/medal.json")
    fun achievement(@Query("id") id: String): Flowable<Response<ApiResponse<ReadPlanMedalDetailBean>>>

    /** A rank of the plan: type 0 by books read, 1 by praise. */
    @GET("app-api-product-server/option/read/plan/rank.json")
    fun rank(@Query("type") type: Int, @Query("planId") planId: String): Flowable<Response<ApiResponse<List<ReadPlanRankItemBean>>>>

    /** The rules shown beside the rank. */
    @GET("app-api-product-server/option/read/plan/rank/tips.json")
    fun rankTip(): Flowable<Response<ApiResponse<List<ReadPlanRankTipBean>>>>

    /** The sale page of a plan. */
    @GET("app-api-product-server/option/read/plan/sale.json")
    fun getSaleData(@Query("pid") id: String): Flowable<Response<ApiResponse<ReadPlanSaleBean>>>

    /** One page of a plan's read reports; type 0 newest, 1 chosen, 2 mine, 3 praised by me. */
    @GET("app-api-product-server/option/read/plan/note/list.json")
    fun getReadReportList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("planId") planId: String,
        @Query("type") type: Int
    ): Flowable<Response<ApiResponse<PagedResult<ReadReportBean>>>>

    /** One read report. */
    @GET("app-api-product-server/option/read/plan/note/detail.json")
    fun getReadReportDetail(@Query("planId") planId: String, @Query("noteId") noteId: String): Flowable<Response<ApiResponse<ReadReportBean>>>

    /** What a read report of the book must hold, as text for the submit page. */
    @GET("app-api-product-server/option/read/plan/note/require.json")
    fun getReadReportRequire(@Query("bookId") bookId: String): Flowable<Response<ApiResponse<String>>>

    /** Praises a report (praise 0) or takes the praise back (praise 1). */
    @FormUrlEncoded
    @POST("app-api-product-server/oath/read/plan/note/praise.json")
    fun postReadReportPraise(
        @Field("bookId") bookId: String?,
        @Field("unitId") unitId: String?,
        @Field("planId") planId: String?,
        @Field("noteId") noteId: String?,
        @Field("praise") praise: Int
    ): Flowable<Response<ApiResponse<EmptyResponse>>>

    /** The address of the QR code printed on a shared report. */
    @GET("app-api-product-server/option/read/plan/note/qrcode.json")
    fun getReadReportShareQrcode(
        @Query("noteId") noteId: String,
        @Query("planId") planId: String,
        @Query("unitId") unitId: String,
        @Query("bookId") bookId: String
    ): Flowable<Response<ApiResponse<String>>>

    /** Publishes a read report; the answer is the new report's id. */
    @POST("app-api-product-server/oath/read/plan/note/upload.json")
    fun postUploadReadReport(@Body bean: UploadReadReportBean): Flowable<Response<ApiResponse<String>>>

    /** Deletes one of the user's reports. */
    @FormUrlEncoded
    @POST("app-api-product-server/oath/read/plan/note/delete.json")
    fun postDelReport(@Field("noteId") noteId: String): Flowable<Response<ApiResponse<EmptyResponse>>>
}
