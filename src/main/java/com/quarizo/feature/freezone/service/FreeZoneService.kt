/*
 * Declares the Retrofit GET calls for the free-zone screens. Each returns a Flowable emitting the
 * raw HTTP Response around a DDResponse of the parsed bean, so callers can check the status before
 * reading the body. Methods with a bare @GET take the whole request address from the caller. The
 * rest use fixed relative paths resolved against the Retrofit base URL.
 */
package com.quarizo.feature.freezone.service

import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean
import com.quarizo.feature.freezone.model.bean.HeadLineBean
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.feature.home.model.bean.HomeModulesBean
import com.quarizo.libbase.net.DDResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface FreeZoneService {

    /**
     * The caller passes the complete URL here, so the banner endpoint is chosen at the call site.
     */
    @GET
    fun banner(@Url url: String): Flowable<Response<DDResponse<BannerBean>>>

    @GET("app-api-other-server/white/topic/data.json")
    fun getHeadLineList(@Query("topicId") topicId: String): Flowable<Response<DDResponse<HeadLineBean?>>>

    /**
     * Same path and query as getHeadLineList; only the bean the body is parsed into differs.
     */
    @GET("app-api-other-server/white/topic/data.json") //头条大牛 -- 免费课 -- 课程列表
    fun getPublicClassList(@Query("topicId") topicId: String): Flowable<Response<DDResponse<FreeVideoCourseBean?>>>

    @GET
    fun topicVerticalNew(@Url url: String): Flowable<Response<DDResponse<HeadLineBean?>>>


    /**
     * 后台 - 频道tab接口
     */
    @GET("app-api-common-server/white/modules/list.json")
    fun modules(@Query("module") module: String): Flowable<Response<DDResponse<HomeModulesBean>>>

    @GET
    fun  freeFourCase(@Url url: String): Flowable<Response<DDResponse<FreeFourCaseBean>>>

    @GET
    fun  video(@Url url: String): Flowable<Response<DDResponse<FreeVideoCourseBean>>>
}
