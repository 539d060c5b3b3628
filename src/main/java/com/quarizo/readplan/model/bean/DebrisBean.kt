package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One of the nine pieces of a unit's picture: its slot number (1 to 9), the grey cover shown
 * before it is read and the coloured one shown once it is.
 */
@Keep
data class DebrisBean(
    @SerializedName("id") val id: String? = null,
    @SerializedName("no") val no: Int? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null,
    @SerializedName("ownCoverUrl") val ownCoverUrl: String? = null
)
