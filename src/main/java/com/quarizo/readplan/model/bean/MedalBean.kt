package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The medal a unit gives when its nine pieces are collected: its id (for the detail request), the
 * title and the text of the dialog that offers it.
 */
@Keep
data class MedalBean(
    @SerializedName("medalId") val medalId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("finishText") val finishText: String? = null
)
