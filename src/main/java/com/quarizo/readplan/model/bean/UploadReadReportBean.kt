package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a read report: its uploaded pictures, the plan, book and unit it belongs to, and
 * its title.
 */
@Keep
data class UploadReadReportBean(
    @SerializedName("imgs") val imgs: List<ImageBean>,
    @SerializedName("planId") val planId: String,
    @SerializedName("bookId") val bookId: String,
    @SerializedName("title") val title: String,
    @SerializedName("unitId") val unitId: String
)
