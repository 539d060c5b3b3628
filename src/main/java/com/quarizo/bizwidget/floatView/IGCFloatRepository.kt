/*
 * Fetches the float widget config over the network and publishes it to IGCFloatConfig. The request
 * runs on the IO scheduler, and IGCFloatModelMapper turns the HTTP response into a model or
 * throws. The result is delivered on the main thread. There IGCFloatModelConsumer stores the model
 * and notifies listeners, or IGCFloatErrorConsumer prints the failure.
 */
package com.quarizo.bizwidget.floatView

import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.net.IGCBizWidgetService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import retrofit2.Response

/**
 * 1.可调用此类方法 main thread
 * 2.后台线程处理网络请求
 */
object IGCFloatRepository {

    private val service: IGCBizWidgetService =
        ServiceFactory.create(IGCBizWidgetService::class.java, ApiConfig.BASE_URL)

    @JvmStatic
    fun refresh() {
        loadFloatModel()
    }

    /**
     * Each call starts a new request; the mapper's throws reach the error consumer rather than the
     * app.
     */
    fun loadFloatModel() {
        service.floatWidget()
            .map(IGCFloatModelMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IGCFloatModelConsumer, IGCFloatErrorConsumer)
    }

    /**
     * 1.处理网络框架的error异常
     * 2.将model通知给订阅者
     */
    object IGCFloatModelMapper : Function<Response<ApiResponse<IGCFloatModel>>, IGCFloatModel> {
        override fun apply(response: Response<ApiResponse<IGCFloatModel>>): IGCFloatModel {
            return mapResponse(response)
        }

        private fun mapResponse(response: Response<ApiResponse<IGCFloatModel>>): IGCFloatModel {
            val httpStatus = response.code()
            // Any non-200 status, such as 404 or 500, fails the stream before the body is read.
            if (httpStatus != 200) {
                throw Exception("")
            }
            // A missing body gives a null code, which also differs from 10000, so it fails too,
            // with a null message; only code 10000 lets data through.
            response.body()?.code.apply {
                if (this != 10000) {
                    throw Exception(response.body()?.friendlyMsg)
                }
            }
            return response.body()!!.data
        }
    }

    object IGCFloatModelConsumer : Consumer<IGCFloatModel> {
        override fun accept(t: IGCFloatModel) {
            saveModel(t)
        }

        private fun saveModel(model: IGCFloatModel) {
            // Runs on the main thread because of observeOn, so widgets read the model and get
            // notified on that thread.
            IGCFloatConfig.model = model
            IGCFloatConfig.state.notifyDataChanged()
        }


    }

    object IGCFloatErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        /**
         * Errors leave IGCFloatConfig.model and the listeners untouched, so widgets keep the last
         * model they had.
         */
        private fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
