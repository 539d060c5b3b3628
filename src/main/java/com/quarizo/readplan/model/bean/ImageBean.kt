package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quarizo.libbase.BaseBean

/**
 * One picture of a read report: its address and, when the server knows them, its pixel size.
 * Serializable (through BaseBean) because a ReadReportBean holding these travels in a Bundle.
 */
@Keep
data class ImageBean(
    @SerializedName("img") val img: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
) : BaseBean()
