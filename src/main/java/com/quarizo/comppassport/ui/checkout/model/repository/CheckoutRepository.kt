/*
 * Issues checkout network requests (order details, payment parameters, payment-status polling and
 * recommended products) and reports each outcome through a LoadDataCallback. Each public method
 * pairs a success Consumer with an error handler, subscribes, and registers the Disposable through
 * addDispose from LiveDataBaseRepository. Three requests pass through unwrapDataChecked. The
 * status query instead maps the raw Retrofit Response itself, then retries with a one-second pause
 * and sets its own schedulers. Successes are wrapped in SuccessModel and failures in ErrorModel.
 */
package com.quarizo.comppassport.ui.checkout.model.repository

import com.quarizo.comppassport.ui.checkout.api.CheckoutApi
import com.quarizo.comppassport.ui.checkout.model.OrderModel
import com.quarizo.comppassport.ui.checkout.model.bean.OrderStatusBean
import com.quarizo.core.exception.ApiException
import com.quarizo.libbase.R
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.models.course.CourseRecommendBean
import com.drasazo.creator.AppDelegate
import com.syviren.paycenter.PayParamsBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class CheckoutRepository : LiveDataBaseRepository() {

    /**
     * Built once per repository instance, so every call below goes through the same service
     * against ApiConfig.BASE_URL.
     */
    private val checkoutApi: CheckoutApi = createService(CheckoutApi::class.java, ApiConfig.BASE_URL)

    /**
     * 订单详情
     */

    fun loadOrderInfo(
        productId: String,
        type: String,
        receiverId: String?,
        sourceType: Int,
        couponId: String?,
        productCount: Int?,
        callback: LoadDataCallback<OrderModel>
    ) {
        val consumer = OrderInfoConsumer(callback)
        val errorConsumer = OrderInfoErrorHandler(callback)
        val api = checkoutApi.orderInfo(
            productId,
            type,
            receiverId,
            sourceType,
            couponId,
            productCount
        )
        val disposable = api.unwrapDataChecked().subscribe(consumer, errorConsumer)
        // Handing the subscription to addDispose lets the base repository manage it; without this
        // the Disposable returned by subscribe is dropped.
        disposable.addDispose()
    }

    /**
     * 支付sdk下单
     */
    fun loadPayParams(
        source: Int,
        uuid: String,
        payableAmount: String?,
        couponId: String?,
        classId: String?,
        productCount: Int?,
        couponReqType: Int?,
        callback: LoadDataCallback<PayParamsBean>
    ) {
        val consumer = PayParamsConsumer(callback)
        val errorConsumer = PayErrorHandler(callback)
        // The third argument of pay is always passed as null here; the caller cannot set it.
        val api = checkoutApi.pay(
            source,
            uuid,
            null,
            payableAmount,
            couponId,
            classId,
            productCount,
            couponReqType
        )
        val disposable = api.unwrapDataChecked().subscribe(consumer, errorConsumer)
        disposable.addDispose()
    }

    /**
     * 查询是否支付成功
     */

    fun loadOrderStatus(
        channel: Int,
        type: Int,
        projectUuid: String,
        postCallBack: LoadDataCallback<OrderStatusBean>
    ) {
        val consumer = OrderStatusConsumer(postCallBack)
        val errorConsumer = OrderStatusErrorConsumer(postCallBack)
        val api = checkoutApi.orderStatus(channel,type,projectUuid)
        // Order matters: map throws for any non-success response, doOnError then sleeps before
        // retry(3L) resubscribes, giving at most four attempts. If all four fail, the pause runs
        // four times, about four seconds, before OrderStatusErrorConsumer sees the last error.
        // Because observeOn comes after these steps, the sleep never runs on the main thread.
        val disposable = api.map(OrderStatusMapper)
            .doOnError(RetryDelayConsumer)
            .retry(3L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, errorConsumer)
        disposable.addDispose()
    }


    /**
     * 加载推荐商品
     */
    fun loadRecommendProducts(
        productId: String,
        postCallBack: LoadDataCallback<List<CourseRecommendBean>>
    ) {
        val api = checkoutApi.getRecommendProduct(productId)
        val consumer = RecommendListConsumer(postCallBack)
        val errorConsumer = RecommendErrorHandler(postCallBack)
        val disposable = api.unwrapDataChecked().subscribe(consumer, errorConsumer)
        disposable.addDispose()
    }

    /**
     * The callback is nullable, so a missing callback silently drops the result.
     */
    private class OrderInfoConsumer(private val callback: LoadDataCallback<OrderModel>?) : Consumer<OrderModel> {
        @Throws(Exception::class)
        override fun accept(orderModel: OrderModel) {
            callback?.onDataSuccess(SuccessModel(orderModel))
        }
    }

    private class PayParamsConsumer(private val callback: LoadDataCallback<PayParamsBean>?) : Consumer<PayParamsBean> {
        @Throws(Exception::class)
        override fun accept(payParamsBean: PayParamsBean) {
            callback?.onDataSuccess(SuccessModel(payParamsBean))
        }
    }

    /**
     * Only the message string that NetErrorHandler passes to onCommonError reaches the caller,
     * rebuilt as a new Throwable; the original exception is not forwarded.
     */
    private class OrderInfoErrorHandler internal constructor(callback: LoadDataCallback<OrderModel>?) : NetErrorHandler() {

        val callback: LoadDataCallback<OrderModel>?

        init {
            this.callback = callback
        }

        override fun onCommonError(msg: String?) {
            callback?.onDataNotAvailable(ErrorModel(Throwable(msg)))
        }
    }

    /**
     * 支付错误处理
     */
    private class PayErrorHandler internal constructor(callback: LoadDataCallback<PayParamsBean>?) : NetErrorHandler() {

        val callback: LoadDataCallback<PayParamsBean>?

        init {
            this.callback = callback
        }

        override fun onCommonError(msg: String?) {
            callback?.onDataNotAvailable(ErrorModel(Throwable(msg)))
        }
    }

    /**
     * 订单状态轮询时，数据转换
     */
    private object OrderStatusMapper : Function<Response<ApiResponse<OrderStatusBean>>, OrderStatusBean?> {
        @Throws(Exception::class)
        override fun apply(response: Response<ApiResponse<OrderStatusBean>>): OrderStatusBean? {
            var order: OrderStatusBean? = null
            // A missing body becomes ApiException 111111 with the shared network-error text, so it
            // goes through the retry path like any other failure.
            if (response.body() == null) {
                val mContext = AppDelegate.getAppContext()
                throw ApiException(111111, mContext.getString(R.string.dd_base_common_net_error_tip_1))
            }
            val apiResponse = response.body()
            if (apiResponse != null) {
                //只有 HTTP 200 才继续解析
                if (response.code() == 200) {
                    // Code 300001 is thrown with the server's friendlyMsg; the else branch below
                    // does the same for every other non-10000 code.
                    if (apiResponse?.code == 300001) {
                        throw ApiException(300001, apiResponse?.friendlyMsg)
                    }
                    // 10000 is the only code treated as success; for example, code 10000 with data
                    // present yields that data, and code 500 throws ApiException(500,
                    // friendlyMsg).
                    if (apiResponse?.code == 10000) {
                        //数据转换
                        order = apiResponse!!.data
                    } else {
                        throw ApiException(
                            apiResponse!!.code,
                            apiResponse?.friendlyMsg
                        )
                    }
                } else {
                    val mContext = AppDelegate.getAppContext()
                    throw ApiException(111111, mContext.getString(R.string.dd_base_common_net_error_tip_1))
                }
            }

            // RxJava 2 does not allow map to return null, so a null here turns into a
            // NullPointerException error and is retried like any other failure.
            return order
        }
    }

    /**
     * 订单状态轮询处理
     *
     */
    private object RetryDelayConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Blocks the emitting thread for 1000 ms so that each retry of the status query is
            // spaced one second apart.
            Thread.sleep(1000)
        }
    }

    /**
     * 查询订单后置处理,要将结果发送出去
     */
    private class OrderStatusConsumer(private val callback: LoadDataCallback<OrderStatusBean>) : Consumer<OrderStatusBean?> {
        @Throws(Exception::class)
        override fun accept(orderStatusBean: OrderStatusBean?) {
            // A null value is reported as a failure with a fixed message, and only a non-null
            // value reaches onDataSuccess.
            if (orderStatusBean == null) {
                callback.onDataNotAvailable(ErrorModel(Throwable("支付失败")))
            }
            orderStatusBean?.let {
                callback.onDataSuccess(SuccessModel(it))
            }
        }
    }

    private class OrderStatusErrorConsumer(private val callback: LoadDataCallback<OrderStatusBean>) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Unlike the NetErrorHandler-based handlers, this passes the original throwable, and
            // therefore its type, to the caller.
            throwable.printStackTrace()
            callback.onDataNotAvailable(ErrorModel(throwable))
        }
    }

    /**
     * 推荐商品消费者
     */
    private class RecommendListConsumer(private val callback: LoadDataCallback<List<CourseRecommendBean>>) : Consumer<List<CourseRecommendBean>> {
        /**
         * The list is forwarded as received, so an empty list counts as success.
         */
        override fun accept(t: List<CourseRecommendBean>) = callback.onDataSuccess(SuccessModel(t))
    }

    /**
     * 推荐商品异常处理
     */
    private class RecommendErrorHandler(private val callback: LoadDataCallback<List<CourseRecommendBean>>) : NetErrorHandler() {
        override fun onCommonError(msg: String?) {
            // This is the only handler here that runs the base onCommonError before notifying the
            // callback.
            super.onCommonError(msg)
            callback.onDataNotAvailable(ErrorModel(Throwable(msg)))
        }
    }
}
