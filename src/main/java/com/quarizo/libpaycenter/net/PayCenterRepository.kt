/*
 * Drives WeChat and Alipay payments through RxJava chains that end in PayCenterCallback. The
 * recharge methods first post an order through PayCenterApi, then feed the returned PayBean to the
 * payment SDK; the pay methods start from a ready PayParamsBean. Network calls and Alipay's payV2
 * run on the io scheduler, and results and errors are observed on the main thread. Each step is a
 * small Consumer or Function class holding the context or callback it needs; the WeChat success
 * consumers only send the request, while Alipay outcomes reach aliPayResult as a pair of result
 * status and order id.
 */
package com.quarizo.libpaycenter.net

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libpaycenter.alipay.PayResult
import com.syviren.paycenter.DDResponse
import com.syviren.paycenter.PayBean
import com.syviren.paycenter.PayCenterCallback
import com.syviren.paycenter.PayParamsBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class PayCenterRepository {

    companion object

    /**
     * Built once per repository instance from ServiceFactory against ApiConfig.baseUrl, and shared
     * by both recharge calls.
     */
    private val api: PayCenterApi = ServiceFactory.create(PayCenterApi::class.java, ApiConfig.baseUrl)


    /**
     * Returns the Disposable so the caller can cancel the order request; the WeChat SDK call
     * happens later in WeChatRechargeConsumer on the main thread.
     */
    fun rechargeWeChat(context: Context, price: Long, productId: String, callback: PayCenterCallback): Disposable? {
        return api.recharge(1, price, productId)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeChatRechargeConsumer(context), WeChatRechargeErrorConsumer(callback))
    }

    /**
     * No Disposable is returned; because of Flowable.just and observeOn, the WeChat request is
     * built and sent on the main thread.
     */
    @SuppressLint("CheckResult")
    fun payWeChat(context: Context, bean: PayParamsBean, callback: PayCenterCallback) {
        Flowable.just(bean)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WeChatPayConsumer(context), WeChatPayErrorConsumer(callback))
    }

    /**
     * The map step sits upstream of subscribeOn, so AliPayMapper and its payV2 call run on the io
     * thread, and only the result or error is delivered on the main thread.
     */
    @SuppressLint("CheckResult")
    fun payAliPay(context: Context, bean: PayParamsBean, callback: PayCenterCallback) {
        Flowable.just(bean)
            .map(AliPayMapper(context, bean))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AliPayResultConsumer(callback), AliPayErrorConsumer(callback))
    }

    /**
     * The order request, then AliRechargeMapper's payV2, run on io; a failure at any stage,
     * network or SDK, lands in AliRechargeErrorConsumer.
     */
    fun rechargeAliPay(context: Context, price: Long, productId: String, callback: PayCenterCallback): Disposable? {
        return api.recharge(2, price, productId)
            .map(AliRechargeMapper(context))
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AliRechargeResultConsumer(callback), AliRechargeErrorConsumer(callback))
    }

    /**
     * Turns a server recharge order into a WeChat PayReq and sends it, reporting nothing to the
     * callback on success.
     */
    class WeChatRechargeConsumer(private val context: Context) : Consumer<DDResponse<PayBean>> {

        /**
         * An exception thrown from this onNext consumer cancels the chain, and RxJava routes it to
         * the error consumer given in subscribe.
         */
        override fun accept(data: DDResponse<PayBean>) {
            sendWeChatRecharge(data)
        }

        private fun sendWeChatRecharge(bean: DDResponse<PayBean>) {
            val api = WXAPIFactory.createWXAPI(context, null)
            if (!api.isWXAppInstalled) {
                // The error consumer maps this message to wxUnInstallError
                throw Exception("error_install_wx")
            }
            val req = PayReq()
            req.appId = bean.data.appid
            req.partnerId = bean.data.partnerid
            req.prepayId = bean.data.prepayid
            // The package value is fixed, while every other field comes from the server order.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = bean.data.noncestr
            req.timeStamp = bean.data.timestamp
            req.sign = bean.data.sign
            req.extData = bean.data.incomePid
            api.registerApp(bean.data.appid)
            api.sendReq(req)
        }


    }

    class WeChatRechargeErrorConsumer(private val callback: PayCenterCallback) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            handleWeChatRechargeError(t)
        }

        private fun handleWeChatRechargeError(e: Throwable) {
            e.printStackTrace()
            // The match is on the exact message text, so only the not-installed exception reaches
            // wxUnInstallError; HTTP, parsing and SDK failures all go to wxOrderError.
            if(e.message == "error_install_wx"){
                callback.wxUnInstallError()
            }else {
                callback.wxOrderError(e)
            }
        }
    }

    class WeChatPayConsumer(private val context: Context) : Consumer<PayParamsBean> {

        override fun accept(t: PayParamsBean) {
            sendWeChatPay(t)
        }

        private fun sendWeChatPay(bean: PayParamsBean) {
            val api = WXAPIFactory.createWXAPI(context, null)
            if (!api.isWXAppInstalled) {
                throw Exception("error_install_wx")
            }
            val req = PayReq()
            // If weChat is null, every field and the registered app id stay null, and nothing here
            // throws for that case.
            req.appId = bean.weChat?.appId
            req.partnerId = bean.weChat?.partnerId
            req.prepayId = bean.weChat?.prepayId
            req.packageValue = "Sign=WXPay"
            req.nonceStr = bean.weChat?.nonceStr
            req.timeStamp = bean.weChat?.timeStamp
            req.sign = bean.weChat?.paySign
            req.extData = bean.weChat?.orderId
            api.registerApp(bean.weChat?.appId)
            api.sendReq(req)
        }
    }

    class WeChatPayErrorConsumer(private val callback: PayCenterCallback) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            handleWeChatPayError(t)
        }

        private fun handleWeChatPayError(e: Throwable) {
            e.printStackTrace()
            if(e.message == "error_install_wx"){
                callback.wxUnInstallError()
            }else {
                callback.wxOrderError(e)
            }
        }
    }

    /**
     * Runs on the io thread; the order info comes from the constructor's payParams, while the
     * order id comes from the emitted bean, which payAliPay passes as the same object.
     */
    class AliPayMapper(private val context: Context, private val payParams: PayParamsBean) : Function<PayParamsBean, Pair<String, String>> {

        override fun apply(t: PayParamsBean): Pair<String, String> {
            return executeAliPay(t)
        }

        private fun executeAliPay(bean: PayParamsBean): Pair<String, String> {
            // The context must be an Activity, otherwise the cast throws a ClassCastException that
            // map forwards to AliPayErrorConsumer.
            val alipay = PayTask(context as Activity)
            // payV2 runs the Alipay flow synchronously and returns a map of result fields, which
            // PayResult wraps so resultStatus can be read.
            val result = alipay.payV2(payParams.ali?.aliPayOrderInfo, true) as Map<String, String>
            val payResult = PayResult(result)
            // A missing ali section or orderId throws a NullPointerException here, and that also
            // reaches AliPayErrorConsumer.
            return Pair(payResult.resultStatus, bean.ali!!.orderId!!)
        }
    }

    /**
     * The recharge path uses the same aliPayResult callback, so the callback cannot tell a pay
     * from a recharge.
     */
    class AliPayResultConsumer(private val callback: PayCenterCallback) : Consumer<Pair<String, String>> {

        override fun accept(t: Pair<String, String>) {
            deliverAliPayResult(t)
        }

        private fun deliverAliPayResult(n: Pair<String, String>) {
            callback.aliPayResult(n)
        }
    }

    class AliPayErrorConsumer(private val callback: PayCenterCallback) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            deliverAliPayError(t)
        }

        private fun deliverAliPayError(e: Throwable) {
            e.printStackTrace()
            callback.aliOrderError(e)
        }
    }

    class AliRechargeMapper(private val context: Context) : Function<DDResponse<PayBean>, Pair<String, String>> {

        override fun apply(t: DDResponse<PayBean>): Pair<String, String> {
            return runAliPayOrder(t)
        }

        private fun runAliPayOrder(response: DDResponse<PayBean>): Pair<String, String> {
            val alipay = PayTask(context as Activity)
            val map = alipay.payV2(response.data.aliPayOrderInfo, true) as Map<String, String>
            val payResult = PayResult(map)
            // incomePid takes the order id's place in the pair, so for a recharge the callback
            // gets the server's order id.
            return Pair(payResult.resultStatus, response.data.incomePid)
        }
    }

    class AliRechargeResultConsumer(private val callback: PayCenterCallback) : Consumer<Pair<String, String>> {

        override fun accept(t: Pair<String, String>) {
            deliverRechargeResult(t)
        }

        private fun deliverRechargeResult(n: Pair<String, String>) {
            callback.aliPayResult(n)
        }
    }


    class AliRechargeErrorConsumer(private val callback: PayCenterCallback) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            deliverRechargeError(t)
        }

        private fun deliverRechargeError(e: Throwable) {
            e.printStackTrace()
            callback.aliOrderError(e)
        }
    }
}
