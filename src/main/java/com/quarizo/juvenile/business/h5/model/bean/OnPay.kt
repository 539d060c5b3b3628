/*
 * Maps a nullable channel and a nested PayParam read from the pay_params JSON key.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnPay(
        @SerializedName("channel")
        var channel: String?,
        @SerializedName("pay_params")
        var pay_params: PayParam?
)
