/*
 * Declares the Retrofit GET calls for the paged order list and for a single order by id. Each
 * result arrives as an RxJava Flowable of the raw Response, so callers can check the HTTP status
 * before reading the ApiResponse body.
 */
package com.quarizo.comppassport.ui.order.model

import com.quarizo.libbase.net.ApiResponse

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderService {


    /**
     * 获取订单列表
     */
    @GET("app-api-user-server/oath/order/list.json")
    fun getOrders(@Query("pageIndex") pageIndex: Int): Flowable<Response<ApiResponse<OrderListBean>>>

    /**
     * 获取订单
     */
    @GET("app-api-user-server/oath/order/detail.json")
    fun getOrder(@Query("orderId") orderId: String): Flowable<Response<ApiResponse<OrderDetailBean>>>

}
