/*
 * Holds the WeChat payment fields, all nullable strings, as a Gson-mapped bean extending BaseBean.
 */
package com.syviren.paycenter

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key package to _package, because package is a Kotlin keyword.
 */
@Keep
data class WeChatBean(
    val appId: String?,
    val orderId: String?,
    @SerializedName(value = "package")
    val _package: String?,
    val partnerId: String?,
    val paySign: String?,
    val prepayId: String?,
    val signType: String?,
    val timeStamp: String?,
    val nonceStr: String?
) : BaseBean()
