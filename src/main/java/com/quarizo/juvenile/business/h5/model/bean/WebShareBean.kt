package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * H5分享信息
 */
@Keep
data class WebShareBean(
        @SerializedName("shareType")
        var shareType: Int = WebShareType.TYPE_URL.getValue(),
        @SerializedName("showWindow")
        var showWindow: Int = 0,
        @SerializedName("channel")
        var channel: List<String> = ArrayList(),
        @SerializedName("shareInfo")
        var shareInfo: ShareInfoBean = ShareInfoBean(),
        @SerializedName("event")
        var event: String = "",
        @SerializedName("miniPro")
        var miniPro: MiniPro?
)
