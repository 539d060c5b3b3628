/*
 * Maps seven nullable strings from JSON, none with a default; the property packages reads the JSON
 * key package, which is a Kotlin keyword, while the other six keep their key names.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayParam(
        @SerializedName("package")
        var packages: String?,
        @SerializedName("timestamp")
        var timestamp: String?,
        @SerializedName("sign")
        var sign: String?,
        @SerializedName("partnerid")
        var partnerid: String?,
        @SerializedName("appid")
        var appid: String?,
        @SerializedName("prepayid")
        var prepayid: String?,
        @SerializedName("noncestr")
        var noncestr: String?
)
