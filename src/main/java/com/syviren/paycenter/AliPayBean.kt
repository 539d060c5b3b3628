package com.syviren.paycenter

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * The Alipay half of a payment: the order string handed to Alipay and the app's order id.
 */
@Keep
data class AliPayBean(
        val aliPayOrderInfo: String?,
        val orderId: String?
) : BaseBean()
