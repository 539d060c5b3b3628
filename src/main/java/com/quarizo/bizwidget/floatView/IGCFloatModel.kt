package com.quarizo.bizwidget.floatView

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 构造方法传入所有参数,默认值为 null
 */
@Keep
data class IGCFloatModel(
    @SerializedName("miniPng")
    var miniPng: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("linkUrl")
    var linkUrl: String? = null
)
