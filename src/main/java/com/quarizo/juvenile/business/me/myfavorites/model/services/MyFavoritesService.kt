/*
 * Declares the Retrofit endpoints for the favorites list: a paged GET of favorite items and a POST
 * that cancels favorites, each emitted as an RxJava Flowable wrapping the raw HTTP Response around
 * an ApiResponse envelope.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.services

import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.business.me.myfavorites.model.repository.MyFavoritesRepository
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.EmptyResponse
import com.quarizo.libbase.net.PageResult
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MyFavoritesService {

    /**
     * pageIndex and pageSize travel as query parameters, and the envelope carries one page of
     * MyFavoritesBean.
     */
    @GET("app-api-user-server/oath/collect/list.json")
    fun getFavoritesList(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Flowable<Response<ApiResponse<PageResult<MyFavoritesBean>>>>

    /**
     * The DelFavoriteBean is serialized as the request body, and the reply carries no data beyond
     * the envelope.
     */
    @POST("app-api-user-server/oath/collect/cancel.json")
    fun postCancel(@Body body: MyFavoritesRepository.DelFavoriteBean): Flowable<Response<ApiResponse<EmptyResponse>>>
}
