package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A book of a plan unit (the must-read or the extended one) as the unit list shows it.
 */
@Keep
data class ReadBean(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("bookName") var bookName: String? = null,
    @SerializedName("coverUrl") var coverUrl: String? = null
)
