package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * name 通知名称 string
 */
@Keep
data class NotifyBean(
        @SerializedName("name")
        var name: String = ""
)
