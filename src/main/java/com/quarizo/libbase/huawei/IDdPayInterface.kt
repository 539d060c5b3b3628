/*
 * Payment contract for WeChat, Alipay and Huawei. Only the WeChat path has a default body, which
 * builds a pay request from the order bean and hands it to the installed WeChat app.
 */
package com.quarizo.libbase.huawei

import android.app.AlertDialog
import android.content.Context
import com.quarizo.libbase.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Description 支付
 */
interface IDdPayInterface {

    /**
     * 支付
     */
    fun payWx(context: Context, bean: PayBean): Boolean {
        val msgApi = WXAPIFactory.createWXAPI(context, null)
        // Without WeChat installed, no request is sent, a dialog asks the user to install it, and
        // false is returned.
        return if (msgApi.isWXAppInstalled) {
            val request = PayReq()
            request.appId = bean.appid
            request.partnerId = bean.partnerid
            request.prepayId = bean.prepayid
            request.packageValue = "Sign=WXPay"
            request.nonceStr = bean.noncestr
            request.timeStamp = bean.timestamp
            request.sign = bean.sign
            //将收益账号缓存在extData中
            request.extData = bean.incomePid
            // The app id is registered before sendReq, and true is returned whatever sendReq
            // reports, so true only means the request was dispatched.
            msgApi.registerApp(bean.appid)
            msgApi.sendReq(request)
            true
        } else {
            AlertDialog.Builder(context)
                    .setTitle(R.string.dd_base_common_tip)
                    .setMessage("请安装微信")
                    .setPositiveButton("知道了") { dialog, _ -> dialog.dismiss() }
                    .show()
            false
        }
    }

    /**
     * 支付宝
     */
    fun payAli(context: Context, orderInfo: String, resultListener: OnPayResultListener)

    /**
     * 华为
     */
    fun payHw(context: Context, price: Long, id: String)
}
