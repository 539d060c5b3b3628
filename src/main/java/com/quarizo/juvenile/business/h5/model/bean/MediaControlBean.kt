/*
 * Maps a JSON media-control message of dataForApp, code and method strings; each defaults to an
 * empty string when not set.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaControlBean(
    @SerializedName("dataForApp")
    var dataForApp: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("method")
    var method: String = ""
)
