/*
 * Pairs a Gson-mapped integer code, zero by default, with an untyped nullable payload.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeCallBackBean(
        @SerializedName("code")
        var code: Int = 0,
        @SerializedName("data")
        var data: Any?
)
