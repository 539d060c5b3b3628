package com.quarizo.juvenile.business.main

import com.quarizo.juvenile.business.main.bean.FirstListenBean
import com.quarizo.juvenile.business.me.purchased.model.bean.CourseQuickEnterItem
import com.quarizo.juvenile.business.splash.ad.SplashAdListBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The calls the main screen makes (the same endpoints as libs.DDService, which cannot join the
 * build yet).
 */
interface MainService {

    /** A live class about to start, offered as a quick entry; no data when there is none. */
    @GET("app-api-product-server/oath/course/live/tips.json")
    fun showQuickEnter(): Flowable<Response<ApiResponse<CourseQuickEnterItem>>>

    /** Records a finished audio in the user's study and answers its score. */
    @GET("app-api-user-server/oath/user/study/audio.json")
    fun audioOnComplete(
        @Query("pid") groupPid: String?,
        @Query("audioPid") audioPid: String?,
        @Query("type") audioType: Int
    ): Flowable<Response<ApiResponse<FirstListenBean>>>

    /** Splash ads for the next starts. */
    @GET("app-api-common-server/white/open/ads.json")
    fun getSplashAds(@Query("rate") rate: String): Flowable<Response<SplashAdListBean>>
}
