package com.quarizo.juvenile.business.me.wxreport

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * @Description: 订阅微信图文推送开关状态
 */
@Keep
class WXBindStateBean(
    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("introImage")
    var introImage: String? = null,

    @SerializedName("h5Url")
    var h5Url: String? = null,

    @SerializedName("reportUrl")
    var reportUrl: String? = null
)
