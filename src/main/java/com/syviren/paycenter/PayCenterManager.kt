/*
 * Routes each payment call to one PayCenterRepository and hands it the callback stored by init, so
 * init must run before any other method.
 */
package com.syviren.paycenter

import android.content.Context

import com.quarizo.libpaycenter.net.PayCenterRepository

import io.reactivex.disposables.Disposable

/**
 * * 支付中心接口入口
 */
object PayCenterManager {

    private lateinit var payCenterRequest: PayCenterRepository

    lateinit var callback: PayCenterCallback
    /**
     * * 初始化时由调用者传入请求回调接口
     * @param callback 支付返回结果回调
     */
    fun init(callback: PayCenterCallback) {
        PayCenterManager.callback = callback
        // Each init call replaces both the repository and the callback; calling any method before
        // the first init throws UninitializedPropertyAccessException from the lateinit fields.
        this.payCenterRequest = PayCenterRepository()
    }

    /**
     * * 查询订单状态
     */
    fun queryOrder(context: Context, orderId: Long, sign: String): Disposable? {
        // Returns the Disposable from rechargeAliPay, which may be null; startPay and reportPay
        // return nothing.
        return payCenterRequest.rechargeAliPay(context, orderId, sign, callback)
    }

    /**
     * * 取消支付订单
     */
    fun cancelOrder(context: Context, orderId: Long, sign: String): Disposable? {
        return payCenterRequest.rechargeWeChat(context, orderId, sign, callback)
    }

    /**
     * *请求支付
     */
    fun startPay(context: Context, payParamsBean: PayParamsBean) {
        payCenterRequest.payAliPay(context, payParamsBean, callback)
    }

    /**
     * * 上报微信支付成功结果
     */
    fun reportPay(context: Context, payParamsBean: PayParamsBean) {
        payCenterRequest.payWeChat(context, payParamsBean, callback)
    }

}
