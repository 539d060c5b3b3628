/*
 * Retrofit interface declaring the profile screen's HTTP endpoints, each returning an RxJava
 * Observable of a Retrofit Response that wraps the server's ApiResponse envelope around a typed
 * payload. Because the whole Response is kept, callers can inspect the HTTP status and headers
 * before unwrapping the envelope. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates this service. Only getShareInfo takes a parameter, sent as
 * the type query value, and logout is the one POST and carries no body.
 */
package com.quarizo.juvenile.business.profile.model.services

import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean
import com.quarizo.juvenile.business.profile.model.bean.CoinMallBean
import com.quarizo.juvenile.business.profile.model.bean.NewCommentStateBean
import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.biz.bean.CommonShareBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {

    /**
     * 签退
     **/
    @POST("app-api-user-server/oath/authentication/logout.json")
    fun logout(): Observable<Response<ApiResponse<BaseBean>>>


    /**
     * 跳转兑吧的url
     **/
    @GET("app-api-user-server/oath/duiba/login.json")
    fun getCoinMallUrl(): Observable<Response<ApiResponse<CoinMallBean>>>

    /**
     * 获取收藏数量
     **/
    @GET("app-api-user-server/oath/collect/count.json")
    fun getFavoriteNum(): Observable<Response<ApiResponse<Int>>>

    /**
     * 获取客服入口信息
     **/
    @GET("app-api-other-server/white/switch/getOnlineServiceInfo.json")
    fun getCustomerServiceInfo(): Observable<Response<ApiResponse<SwitchBean>>>

    /**
     * 获取分享页面内容
     **/
    @GET("app-api-common-server/white/share/app.json")
    fun getShareInfo(
            @Query("type") type: Int
    ): Observable<Response<ApiResponse<CommonShareBean>>>


    /**
     * Fetches promotion entry data in the same SwitchBean shape used by getCustomerServiceInfo.
     */
    @GET("app-api-other-server/white/switch/getPromotionInfo.json")
    fun getPromotionInfo(): Observable<Response<ApiResponse<SwitchBean>>>


    /**
     * Fetches recommended activity data as a RecommendActBean; ProfileViewModel reaches it through
     * getInviteFriendInfo.
     */
    @GET("app-api-user-server/white/selling/recommend-activity.json")
    fun getRecommendActivity(): Observable<Response<ApiResponse<RecommendActBean>>>


    /**
     * 回复状态
     **/
    @GET("app-api-user-server/oath/comment/reply.json")
    fun getReplayStatus() : Observable<Response<ApiResponse<NewCommentStateBean>>>


    /**
     * 学习状况
     */
    @GET("app-api-user-server/oath/user/study/info.json")
    fun getStudyInfo() : Observable<Response<ApiResponse<UserStudyInfoBean>>>
}
