/*
 * Declares the Retrofit endpoints for the message center. Each call returns a Flowable of the raw
 * Response wrapping an ApiResponse, so callers can check the HTTP status as well as the body. The
 * paged lists take a pageIndex, and their pageSize defaults to getPageSize().
 */
package com.quarizo.juvenile.business.me.message.viewmodel

import com.quarizo.core.models.HotActivityDBBean
import com.quarizo.juvenile.business.me.message.bean.MessageChannelListBean
import com.quarizo.juvenile.business.me.message.bean.ReplyAndAwesomeBean
import com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.PagedResult
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 消息中心
 */
interface MessageCenterService{

    @GET("app-api-message-server/oath/message/getMessageAbstractV2.json")
    fun getMessageAbstractList(): Flowable<Response<ApiResponse<MessageChannelListBean>>>

    /**
     * When a Kotlin caller leaves out pageSize, 10 is sent; an explicit value overrides it.
     */
    @GET("app-api-message-server/oath/message/getReplyAndPraisedList.json")
    fun getCommentAndPraisedList(@Query("pageIndex") pageIndex:Int,@Query("pageSize") pageSize:Int = getPageSize()): Flowable<Response<ApiResponse<PagedResult<ReplyAndAwesomeBean>>>>

    /**
     * Paged by a lastTime cursor instead of an index. When lastTime is null, Retrofit leaves the
     * parameter out of the query.
     */
    @GET("app-api-message-server/oath/message/getHotActiveList.json")
    fun getHotActiveList(@Query("lastTime") lastTime:String?): Flowable<Response<ApiResponse<List<HotActivityDBBean>?>>>

    /**
     * A null type is left out of the query string.
     */
    @GET("app-api-message-server/oath/message/getSystemMessageListV2.json")
    fun getSystemMessageList(@Query("type")type:String? ,
                             @Query("pageIndex")pageIndex:Int,
                             @Query("pageSize")pageSize:Int = getPageSize()): Flowable<Response<ApiResponse<PagedResult<SystemNotificationBean>>>>
    /**
     * Course notices reuse SystemNotificationBean, so they can share that row binder.
     */
    @GET("app-api-message-server/oath/message/getCourseUpdate.json")
    fun getCourseNoticeList(@Query("pageIndex")pageIndex:Int,@Query("pageSize") pageSize:Int = getPageSize()): Flowable<Response<ApiResponse<PagedResult<SystemNotificationBean>>>>

    /**
     * Shared default page size for every paged endpoint above.
     */
    companion object {
        fun getPageSize():Int{
            return 10
        }
    }

}
