/*
 * Starts a WeChat Pay payment requested by the web page and later reports how it ended. jsHandler
 * parses an OnPay message, copies its pay_params into a reused PayReq and sends it through the
 * WeChat SDK. The outcome arrives separately as a MallWxPayEvent in eventCall, which forwards
 * codes 0, 1 and 2 to the page under the wXPay key. The IWXAPI is created and registered with
 * ShareConfig.wxAppId when the handler is constructed.
 */
package com.quarizo.juvenile.business.h5.view.handler

import android.text.TextUtils
import com.quarizo.biz.pay.first.FirstBuyHandler
import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.juvenile.business.h5.model.bean.OnPay
import com.quarizo.juvenile.business.h5.view.JsHandlerNames
import com.quarizo.libbase.PayOutBean
import com.quarizo.libbase.event.MallWxPayEvent
import com.quarizo.libbase.extension.GsonHolder
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.webview.bean.WebBean
import com.quarizo.webview.listener.JsHandlerCallBack
import com.quarizo.webview.utils.JsMessageUtil
import com.quarizo.webview.viewmodel.AbsJsHandler
import com.drasazo.creator.AppDelegate
import com.luojilab.share.core.ShareConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付
 */
class WeChatPayHandler : AbsJsHandler {
    private val wxApi: IWXAPI
    private var payReq: PayReq = PayReq()

    /**
     * Registration with the shared app id happens once for each handler instance; each payment
     * registers again with the app id from its own parameters.
     */
    init {
        wxApi = WXAPIFactory.createWXAPI(AppDelegate.getApplicationContext(), null)
        wxApi.registerApp(ShareConfig.wxAppId)
    }

    override fun initHandler(jsHandlerCallBack: JsHandlerCallBack) {
    }

    override fun jsHandler(params: WebBean?, jsHandlerCallBack: JsHandlerCallBack) {
        if (params != null && params.name == JsHandlerNames.wxPayKey) {
            // A parsing or sending failure is only printed, and the page gets no callback in that
            // case.
            try {
                val onPay = JsMessageUtil.instance.parse(params.params, OnPay::class.java)
                // Only the channel "wechat" is handled; any other channel is ignored and gets no
                // reply.
                if (TextUtils.equals(onPay.channel, "wechat")) {
                    // When WeChat is not installed, a toast is shown and no callback is sent.
                    if (!wxApi.isWXAppInstalled) {
                        ToastUtil.showToast("\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef")
                    } else {
                        // payReq is one field reused across calls, so every field is overwritten
                        // here. If pay_params is null, all of them become null.
                        payReq.appId = onPay.pay_params?.appid
                        payReq.partnerId = onPay.pay_params?.partnerid
                        payReq.prepayId = onPay.pay_params?.prepayid
                        payReq.packageValue = onPay.pay_params?.packages
                        payReq.nonceStr = onPay.pay_params?.noncestr
                        payReq.timeStamp = onPay.pay_params?.timestamp
                        payReq.sign = onPay.pay_params?.sign
                        wxApi.registerApp(onPay.pay_params?.appid)
                        wxApi.sendReq(payReq)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun getKey(): String {
        return JsHandlerNames.wxPayKey
    }

    override fun eventCall(any: Any?, jsHandlerCallBack: JsHandlerCallBack) {
        if (any != null && any is MallWxPayEvent) {
            // Results 0, 1 and 2 are passed to the page as the callback code with empty data. Any
            // other value is dropped with no reply.
            when (any.payResult) {
                0 -> {
                    val json = GsonHolder.gson.toJson(NativeCallBackBean(0, ""))
                    jsHandlerCallBack.nativeCallBack(JsHandlerNames.wxPayKey, json)
                    // Only result 0 also posts the first-purchase event built by
                    // PayOutBean.firstLivePay, and it does so after the page has been answered.
                    val handler = FirstBuyHandler.instance
                    val payOutBean = PayOutBean.firstLivePay()
                    handler.postFirstBuyEvent(payOutBean)
                }
                1 -> {
                    val json = GsonHolder.gson.toJson(NativeCallBackBean(1, ""))
                    jsHandlerCallBack.nativeCallBack(JsHandlerNames.wxPayKey, json)
                }
                2 -> {
                    val json = GsonHolder.gson.toJson(NativeCallBackBean(2, ""))
                    jsHandlerCallBack.nativeCallBack(JsHandlerNames.wxPayKey, json)
                }
                else -> {
                }
            }
        }
    }

    override fun destroy() {

    }
}
