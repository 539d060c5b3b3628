/*
 * A Retrofit API that emits raw Responses wrapping ApiResponse as RxJava Flowables. getCoupons
 * pages coupons filtered by a status code, and getSelectableCoupons pages the coupons usable for
 * one product. Retrofit leaves a null productType or relationProductId out of the query.
 */
package com.quarizo.comppassport.ui.coupon.model

import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.PagedResult
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CouponService {

    @GET("app-api-user-server/oath/discountcoupon/list.json?")
    fun getCoupons(@Query("status") status: Int, @Query("pageIndex") pageIndex: Int): Flowable<Response<ApiResponse<PagedResult<CouponBean>>>>

    /**
     * 可用优惠券
     */
    @GET("app-api-user-server/oath/discountcoupon/select.json")
    fun getSelectableCoupons(@Query("productId") productId: String, @Query("productType") productType: String?, @Query("relationProductId") relationProductId: String?, @Query("pageIndex") pageIndex: Int): Flowable<Response<ApiResponse<CouponSelectBean>>>


}
