/*
 * Holds an HTTP-style request description read from JSON by Gson: url, method, and string maps for
 * data and headers.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoRequestBean(

        @SerializedName("url")
        var url: String = "",

        @SerializedName("method")
        var method: String = "",

        @SerializedName("data")
        var data: Map<String, String> = HashMap(),

        @SerializedName("headers")
        var headers: Map<String, String> = HashMap()

)
