/*
 * Carries nullable Alipay and WeChat payment beans plus a nullable pay type.
 */
package com.syviren.paycenter

import android.support.annotation.Keep

import com.quarizo.libbase.PayOutBean

@Keep
data class PayParamsBean(
    var ali: AliPayBean?,
    var weChat: WeChatBean?,
    val payType: Int?
) : PayOutBean()
