/*
 * Carries a single Gson-mapped router string that defaults to empty.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavigateToBean(
        @SerializedName("router")
        var router: String = ""
)
