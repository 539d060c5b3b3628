package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The answer upload's reply: the plan, unit and book the answers counted for, with their titles.
 */
@Keep
data class ReadPlanUploadResponseBean(
    @SerializedName("planId") val planId: String? = null,
    @SerializedName("planTitle") val planTitle: String? = null,
    @SerializedName("unitId") val unitId: String? = null,
    @SerializedName("unitTitle") val unitTitle: String? = null,
    @SerializedName("bookId") val bookId: String? = null,
    @SerializedName("bookTitle") val bookTitle: String? = null
)
