/*
 * Holds a page title read from JSON, empty when not supplied.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SetPageTitleBean(
    @SerializedName("title") var title: String = ""  //title
)
