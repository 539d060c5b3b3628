/*
 * Declares the Retrofit endpoints behind the player: course info, paged comments, collect state
 * and collect toggle, comment praise, and reading-plan verification. Every method returns a
 * Flowable of a Retrofit Response that wraps an ApiResponse, which leaves status checks and
 * unwrapping to callers such as PlayerCommentDataSource.
 */
package com.quarizo.juvenile.business.player.model

import com.quarizo.juvenile.business.player.bean.CommentWrapBean
import com.quarizo.juvenile.business.player.bean.PlayerCollectionBean
import com.quarizo.juvenile.business.player.bean.PlayerCourseBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.models.course.ReadPlanVerifyBean
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PlayerService {

    @GET("app-api-product-server/option/player/parentInfo.json")
    fun getPlayerCourseInfo(@Query("audioType") audioType: String?, @Query("audioId") audioId: String?): Flowable<Response<ApiResponse<PlayerCourseBean>>>

    /**
     * The defaults apply only to Kotlin callers: page 1, size 10 and t=0 unless given.
     * PlayerCommentDataSource sends the course id as modulePid and the audio id as chapterPid.
     */
    @GET("app-api-user-server/option/comment.json")
    fun getPlayerCommentList(@Query("moduleType") moduleType: String?,
                             @Query("modulePid") modulePid: String?,
                             @Query("chapterPid") chapterPid: String?,
                             @Query("pageIndex") pageIndex: Int = 1,
                             @Query("pageSize") pageSize: Int = 10,
                             @Query("t") t: Int = 0): Flowable<Response<ApiResponse<CommentWrapBean>>>

    /**
     * The query key is itemId even though the Kotlin parameter is named audioId.
     */
    @GET("app-api-user-server/oath/collect/isCollected.json")
    fun getCollectionInfo(@Query("itemId") audioId: String?): Flowable<Response<ApiResponse<PlayerCollectionBean>>>

    /**
     * All four form fields are non-null and are renamed on the wire: audioId, courseId and
     * operationType go out as itemId, parentId and optionType.
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/collect/doCollect.json")
    fun doCollectOrCancel(@Field("itemId") audioId: String,
                          @Field("parentId") courseId: String,
                          @Field("itemType") itemType: String,
                          @Field("optionType") operationType: String): Flowable<Response<ApiResponse<EmptyResponse>>>

    /**
     * The body is typed Any, so callers get no typed payload back.
     */
    @FormUrlEncoded
    @POST("app-api-user-server/oath/praise.json")
    fun playerCommentPraise(@Field("commentPid") commentPid: String): Flowable<Response<ApiResponse<Any>>>

    /**
     * 读书计划（打卡）校验
     */
    @GET("app-api-product-server/oath/verify/readplan.json")
    fun readPlanVerify(@Query("productIds") productIds: List<String?>?): Flowable<Response<ApiResponse<ReadPlanVerifyBean>>>
}
