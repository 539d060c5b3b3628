/*
 * Retrofit interface declaring the live feature's course subscribe, room source lookup and sign-in
 * calls as RxJava Flowables. The first two wrap a shared ApiResponse in a Retrofit Response so
 * callers can see HTTP status; sign-in returns a different ApiResponse type directly.
 */
package com.quarizo.feature.live.services

import com.quarizo.feature.live.router.beans.LiveRoomTypeBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IGCSnddLiveServices {

    /**
     * 订阅公开直播课
     * */
    @FormUrlEncoded
    @POST("app-api-common-server/oath/course/subscribe.json")
    fun subscribePublicClass(@Field("courseId") courseId: String,
                             @Field("scheduleId") scheduleId: String,
                             @Field("actionType") type: Int):
            Flowable<Response<ApiResponse<Map<String, Int>>>>


    /**
     * All five arguments go out as GET query parameters, and the room data comes back as a
     * LiveRoomTypeBean.
     */
    @GET("api/oath/course/video/source")
    fun selectLiveRoom(@Query("coursePid") coursePid: String,
                       @Query("relaType") relaType: String,
                       @Query("scheduleId") scheduleId: String,
                       @Query("appkey") appkey: String,
                       @Query("sourceStr") sourceStr: String): Flowable<Response<ApiResponse<LiveRoomTypeBean>>>

    //每日签到相关,注意此处用的sndd的网络处理
    @POST("api/sign/add")
    fun signIn(@Body body: RequestBody): Flowable<com.quarizo.snddlive.api.ApiResponse<String>>
}
