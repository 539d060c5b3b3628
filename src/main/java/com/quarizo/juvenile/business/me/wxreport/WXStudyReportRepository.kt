/*
 * Issues the WeChat study-report subscription requests: querying state, opening, closing and
 * reporting a subscribe event. Each public method takes the call from the shared service, passes
 * it through unwrapDataChecked, subscribes one nested success consumer and one NetErrorHandler
 * subclass, and hands the subscription to addDispose. The handlers only translate outcomes for the
 * caller's LoadDataCallback: a value becomes onDataSuccess with a SuccessModel, and a common error
 * becomes onDataNotAvailable with an ErrorModel around a Throwable built from the message.
 */
package com.quarizo.juvenile.business.me.wxreport

import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.event.WXSubscribeEvent
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import io.reactivex.functions.Consumer

/**
 * @Description: 微信推送仓库
 */
class WXStudyReportRepository : LiveDataBaseRepository() {

    /**
     * Built once per repository against ApiConfig.BASE_URL and shared by all four request methods.
     */
    private val service: DDService = createService(DDService::class.java, ApiConfig.BASE_URL)

    //订阅状态查询
    fun fetchSubscribeState(callback: LoadDataCallback<WXBindStateBean>) {
        service.subscribeState().unwrapDataChecked().subscribe(StateSuccessConsumer(callback), StateErrorHandler(callback)).addDispose()
    }

    //开通微信推送
    fun openSubscribeReport(callback: LoadDataCallback<String>) {
        service.openSubscribeReport("placeholder").unwrapDataChecked().subscribe(OpenSuccessConsumer(callback), OpenErrorHandler(callback)).addDispose()
    }

    //关闭微信推送
    fun closeSubscribeReport(callback: LoadDataCallback<String>) {
        service.closeSubscribeReport("placeholder").unwrapDataChecked().subscribe(CloseSuccessConsumer(callback), CloseErrorHandler(callback)).addDispose()
    }

    //订阅事件上报
    fun subscribeReport(callback: LoadDataCallback<Int>, event: WXSubscribeEvent) {
        // Only scene is converted, to its string form; openId and template_id are passed exactly
        // as read from the event.
        val scene = event.scene
        val openId = event.openId
        val template_id = event.template_id

        service
                .subscribeReport(scene.toString(), openId, template_id)
                .unwrapDataChecked()
                .subscribe(SubscribeSuccessConsumer(callback), SubscribeErrorHandler(callback))
                .addDispose()
    }


    /**
     * Passes the decoded state bean to the callback unchanged.
     */
    class StateSuccessConsumer(private val callback: LoadDataCallback<WXBindStateBean>) : Consumer<WXBindStateBean> {
        override fun accept(t: WXBindStateBean) {
            onStateLoaded(t)
        }

        fun onStateLoaded(bean: WXBindStateBean) {
            callback.onDataSuccess(SuccessModel(bean))
        }
    }

    /**
     * Only onCommonError is overridden; a null message yields a Throwable whose message is null,
     * so the ErrorModel then carries no text.
     */
    class StateErrorHandler(private val callback: LoadDataCallback<WXBindStateBean>) : NetErrorHandler() {
        public override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    /**
     * Declared over Any, so it accepts whatever the open call emits, discards it and always
     * reports the fixed string success.
     */
    class OpenSuccessConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {
        override fun accept(result: Any) {
            callback.onDataSuccess(SuccessModel("success"))
        }
    }

    class OpenErrorHandler(private val callback: LoadDataCallback<String>) : NetErrorHandler() {
        public override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    /**
     * As with opening, the response value is ignored and only the fixed string success reaches the
     * callback.
     */
    class CloseSuccessConsumer(private val callback: LoadDataCallback<String>) : Consumer<Any> {
        override fun accept(result: Any) {
            callback.onDataSuccess(SuccessModel("success"))
        }
    }

    class CloseErrorHandler(private val callback: LoadDataCallback<String>) : NetErrorHandler() {
        public override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }

    /**
     * Forwards the server's integer result as the SuccessModel value without interpreting it.
     */
    class SubscribeSuccessConsumer(private val callback: LoadDataCallback<Int>) : Consumer<Int> {
        override fun accept(t: Int) {
            onSubscribeResult(t)
        }

        fun onSubscribeResult(status: Int) {
            callback.onDataSuccess(SuccessModel(status))
        }
    }

    class SubscribeErrorHandler(private val callback: LoadDataCallback<Int>) : NetErrorHandler() {
        public override fun onCommonError(message: String?) {
            callback.onDataNotAvailable(ErrorModel(Throwable(message)))
        }

    }
}
