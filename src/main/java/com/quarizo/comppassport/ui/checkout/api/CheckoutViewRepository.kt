/*
 * Wraps two checkout network calls, fetching order details and submitting a payment, and turns
 * their outcomes into callbacks. Each method builds a request from the service created once in
 * api, hands it to DDNetManager.request with a success consumer and an error consumer, and
 * registers the returned handle through addDispose. Success is wrapped in DataSuccess. A common
 * network error is wrapped in DataError.
 */
package com.quarizo.comppassport.ui.checkout.api

import android.content.Context

import com.quarizo.comppassport.ui.checkout.model.OrderModel
import com.quarizo.libbase.PayOutBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.DataError
import com.quarizo.libbase.mvvmlivedata.DataSuccess
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDNetManager
import com.quarizo.libbase.net.error.DdNetErrorConsumer
import com.quarizo.libbase.net.error.SimpleNetErrorListener

import io.reactivex.functions.Consumer

class CheckoutViewRepository : LiveDataBaseRepository() {

    /**
     * Created once when the repository is constructed, from CheckoutApi and the configured base
     * URL, and shared by both calls.
     */
    private val api = obtainService(CheckoutApi::class.java, DDNetConfig.BASE_URL)

    fun obtainOrderInfo(context: Context,
                        productId: String,
                        type: String,
                        discountCouponCode: String?,
                        status: Int,
                        callback: LoadDataCallback<OrderModel>) {
        // The discount code may be null and is forwarded unchanged to orderInfo.
        addDispose(DDNetManager.request(context,
                api.orderInfo(productId, type, discountCouponCode, status),
                Consumer { data ->
                    callback.onDataSuccess(DataSuccess(data))
                },
                DdNetErrorConsumer(context, object : SimpleNetErrorListener() {
                    override fun onCommonError(message: String?) {
                        // The message can be null, in which case the wrapped Throwable carries a
                        // null message.
                        callback.onDataNotAvailable(DataError(Throwable(message)))
                    }
                })))
    }

    fun pay(context: Context,
            source: Int,
            uuid: String,
            discountCouponCode: String?,
            callback: LoadDataCallback<PayOutBean>) {
        addDispose(DDNetManager.request(context,
                api.pay(source, uuid, null, discountCouponCode),
                Consumer { data ->
                    callback.onDataSuccess(DataSuccess(data))
                },
                DdNetErrorConsumer(context, object : SimpleNetErrorListener() {
                    override fun onCommonError(message: String?) {
                        callback.onDataNotAvailable(DataError(Throwable(message)))
                    }
                })))
    }

}
