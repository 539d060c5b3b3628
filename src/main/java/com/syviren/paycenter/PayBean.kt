package com.syviren.paycenter

import android.support.annotation.Keep
import com.quarizo.libbase.BaseBean

/**
 * A recharge order made by the pay server: its income id, the WeChat pay request fields and the
 * Alipay order string (only the fields of the chosen channel are set).
 */
@Keep
data class PayBean(
        val incomePid: String,
        val appid: String?,
        val partnerid: String?,
        val prepayid: String?,
        val noncestr: String?,
        val timestamp: String?,
        val sign: String?,
        val aliPayOrderInfo: String?
) : BaseBean()
