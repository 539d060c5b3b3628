/*
 * Declares the Retrofit endpoints the checkout flow calls: loading a product's order statement
 * with an optional coupon, placing a payment order, checking an order's status and fetching
 * recommended products. Every call returns an RxJava Flowable of the raw Retrofit Response
 * wrapping an ApiResponse, so callers can check the HTTP status before reading the body.
 */
package com.quarizo.comppassport.ui.checkout.api

import com.quarizo.comppassport.ui.checkout.model.OrderModel
import com.quarizo.comppassport.ui.checkout.model.bean.OrderStatusBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.models.course.CourseRecommendBean
import com.syviren.paycenter.PayParamsBean
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckoutApi {
    /**
     * Retrofit leaves null query values out of the URL, so a null discountCouponCode,
     * relationProductId or operationType sends no parameter at all.
     */
    @GET("app-api-user-server/oath/discountcoupon/statementinfo.json")
    fun orderInfo(@Query("productId") productId: String,
                  @Query("type") type: String,
                  @Query("discountCouponCode") discountCouponCode: String?,
                  @Query("status") status: Int,
                  @Query("relationProductId") relationProductId: String?,
                  @Query("operationType") operationType:Int?
    ): Flowable<Response<ApiResponse<OrderModel>>>

    /**
     * Sent as a form body, where null fields are omitted; relationProductList takes a single
     * String rather than a list.
     */
    @FormUrlEncoded
    @POST("app-api-pay-server/oath/trade/order/payout.json")
    fun pay(@Field("source") source: Int,
            @Field("pid") pid: String?,
            @Field("bookSeriesPid") bookSeriesPid: String?,
            @Field("discountCouponCode") discountCouponCode: String?,
            @Field("useCouponProduct") useCouponProduct: String?,
            @Field("relationProductList") relationProducts: String?,
            @Field("operationType") operationType:Int?,
            @Field("payType") payType:Int?
    ): Flowable<Response<ApiResponse<PayParamsBean>>>

    /**
     * source defaults to 1, so callers may pass only type, channel and pid.
     */
    @GET("app-api-pay-server/oath/trade/order/status.json")
    fun orderStatus(@Query("type") type: Int,
                    @Query("channel") channel: Int,
                    @Query("pid") pid: String,
                    @Query("source") source: Int = 1): Flowable<Response<ApiResponse<OrderStatusBean>>>


    /**
     * The path starts with a slash, so Retrofit resolves it against the host root instead of
     * appending it to the base URL's path.
     */
    @GET("/app-api-product-server/option/recommend/sale.json")
    fun getRecommendProduct(@Query("itemId")itemId: String): Flowable<Response<ApiResponse<List<CourseRecommendBean>>>>
}
