package com.quarizo.compcomment.model.service

import com.quarizo.compcomment.model.bean.CommentBean
import com.quarizo.compcomment.model.repository.PostCommentRepository
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Comment endpoints of the comment component: the user's own comments, a comment on a
 * module/chapter, and a comment on an activity banner (sent as JSON to the live base URL).
 */
interface DDCommentService {

    /**
     * Paths are relative to the base URL the service is created with; the list screen uses the
     * app's baseUrl.
     */
    @GET("app-api-user-server/oath/comment/list.json")
    fun myCommentList(): Observable<Response<ApiResponse<List<CommentBean>>>>

    @FormUrlEncoded
    @POST("app-api-user-server/oath/comment.json")
    fun postComment(
        @Field("moduleType") moduleType: Int,
        @Field("modulePid") modulePid: String,
        @Field("chapterPid") chapterPid: String,
        @Field("commentContent") commentContent: String
    ): Observable<Response<ApiResponse<EmptyResponse>>>

    /**
     * Not form-encoded: Commment is written as the whole request body by the Retrofit converter.
     */
    @POST("app-api-user-server/oath/activity/comment.json")
    fun postBannerComment(@Body comment: PostCommentRepository.Commment): Observable<Response<ApiResponse<EmptyResponse>>>
}
