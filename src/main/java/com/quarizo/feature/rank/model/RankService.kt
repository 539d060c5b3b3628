/*
 * Retrofit requests of the rank screen: the head, and the products of the rank chosen by the type
 * query. Each answer arrives wrapped first in a Retrofit Response, then in an ApiResponse.
 */
package com.quarizo.feature.rank.model

import com.quarizo.feature.rank.bean.RankHeadBean
import com.quarizo.feature.rank.bean.RankListBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RankService {

    /**
     * 排行榜头部: 头图和榜单分类
     */
    @GET("app-api-common-server/white/rank/head.json")
    fun rankHead(): Flowable<Response<ApiResponse<RankHeadBean>>>

    /**
     * 某一类榜单的商品
     */
    @GET("app-api-common-server/white/rank/list.json")
    fun rankList(@Query("type") type: Int): Flowable<Response<ApiResponse<RankListBean>>>
}
