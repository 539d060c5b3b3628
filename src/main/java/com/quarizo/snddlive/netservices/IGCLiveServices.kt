/*
 * Declares the Retrofit HTTP calls for the live classroom: entering and leaving rooms, schedule
 * lookup, playback signals, asset info, action-log reports and sending commands. Each call returns
 * an RxJava Flowable. Most wrap the payload in ApiResponse, while the two log-report calls return
 * the raw body as a String. Form-encoded calls take a free field map, so the caller chooses the
 * parameter names.
 */
package com.quarizo.snddlive.netservices

import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.model.config.LiveAssetInfoBean
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IGCLiveServices {
    @POST("signal/api/student/room/enter")
    @FormUrlEncoded
    fun enterRoom(@FieldMap fields: Map<String, String>): Flowable<ApiResponse<IGCRoomInfoBean>>

    @GET("api/schedule/scheduleInfo")
    fun scheduleInfo(@Query("coursePid") coursePid: String,
                     @Query("scheduleId") scheduleId: String,
                     @Query("userId") userId: String): Flowable<ApiResponse<ScheduleInfoBean>>

    /**
     * Declares no properties, so it carries no payload data for the leave and sendSignal calls.
     */
    class LeaveRoomResponse

    @POST("signal/api/student/room/leave")
    @FormUrlEncoded
    fun leaveRoom(@FieldMap fields: Map<String, String>): Flowable<ApiResponse<LeaveRoomResponse>>

    @POST("signal/api/student/openRoom/enter")
    @FormUrlEncoded
    fun enterOpenRoom(@FieldMap fields: Map<String, String>): Flowable<ApiResponse<IGCRoomInfoBean>>

    /**
     * Posts to the same path as enterRoom, so only the fields the caller passes tell the two
     * requests apart.
     */
    @POST("signal/api/student/room/enter")
    @FormUrlEncoded
    fun enterPlayBackRoom(@FieldMap fields: Map<String, String>): Flowable<ApiResponse<IGCRoomInfoBean>>

    @GET("signal/api/replay/room/{roomId}/list")
    fun getPlayBackSignals(@Path("roomId") roomId: String): Flowable<ApiResponse<ArrayList<IGCSignalMessageModel>>>

    @GET("api/asset/query/{assetId}")
    fun getVideoInfoById(@Path("assetId") assetId: String): Flowable<ApiResponse<LiveAssetInfoBean>>

    @POST("live-check/spv/appReport")
    fun sendLiveActionLog(@Body body: HashMap<String, String>): Flowable<String>

    /**
     * JvmSuppressWildcards keeps the element type free of a wildcard, which Retrofit rejects in
     * parameter types.
     */
    @POST("live-check/spv/appReports")
    fun sendLiveActionLogs(@Body body: List<@JvmSuppressWildcards HashMap<String, String>>): Flowable<String>

    /**
     * Both path values are substituted into the URL, and the form fields form the request body.
     */
    @POST("signal/api/student/command/{chatRoomId}/{cmdName}/send")
    @FormUrlEncoded
    fun sendSignal(@Path("chatRoomId") chatRoomId: String,
                   @Path("cmdName") cmdName: String,
                   @FieldMap fields: Map<String, String>): Flowable<ApiResponse<LeaveRoomResponse>>
}
