/*
 * Declares the Retrofit call that creates a pay order by a form-encoded POST, answered as a
 * Flowable of DDResponse wrapping PayBean.
 */
package com.quarizo.libpaycenter.net

import com.syviren.paycenter.DDResponse
import com.syviren.paycenter.PayBean
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayCenterApi {

    /**
     * Callers pass channel 1 for WeChat and 2 for Alipay.
     */
    @POST("app-api-pay-server/oath/trade/order/income.json")
    @FormUrlEncoded
    fun recharge(@Field("channel") channel: Int,
                 @Field("price") price: Long,
                 @Field("productId") productId: String): Flowable<DDResponse<PayBean>>
}
