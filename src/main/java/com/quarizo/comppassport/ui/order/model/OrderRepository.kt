/*
 * Fetches a page of orders or a single order's details over the network and reports the outcome
 * through a LoadDataCallback. Each method builds a request from the lazily created OrderService
 * and passes it to NetRequestUtils.request. A success wraps the response in SuccessModel, while
 * ErrorConsumer turns failures into an ErrorModel. The returned disposable then goes to
 * addDispose.
 */
package com.quarizo.comppassport.ui.order.model

import android.content.Context
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer

class OrderRepository : LiveDataBaseRepository() {

    /**
     * The service is created on first use against ApiConfig.BASE_URL, so both load methods share
     * one instance.
     */
    private val apis: OrderService by lazy { createService(OrderService::class.java, ApiConfig.BASE_URL) }

    fun loadOrders(context: Context, page: Int, callback: LoadDataCallback<OrderListBean>) {
        val disposable = NetRequestUtils.request(
            context,
            apis.getOrders(page),
            { data ->
                callback.onDataSuccess(SuccessModel(data))
            },
            ErrorConsumer(
                context,
                object : CommonErrorListener() {
                    override fun onCommonError(message: String?) {
                        // A null message still produces an ErrorModel, whose Throwable then
                        // carries a null message.
                        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                    }

                }
            )
        )
        // The disposable goes to addDispose rather than being dropped, so the base repository
        // keeps a handle on the subscription.
        disposable.addDispose()
    }

    /**
     * Follows the same flow as loadOrders, but fetches one order by orderId and delivers an
     * OrderDetailBean.
     */
    fun loadOrder(context: Context, orderId: String, callback: LoadDataCallback<OrderDetailBean>) {
        val disposable = NetRequestUtils.request(
            context,
            apis.getOrder(orderId),
            { data ->
                callback.onDataSuccess(SuccessModel(data))
            },
            ErrorConsumer(
                context,
                object : CommonErrorListener() {
                    override fun onCommonError(message: String?) {
                        callback.onDataNotAvailable(ErrorModel(Throwable(message)))
                    }

                }
            )
        )
        disposable.addDispose()
    }
}
