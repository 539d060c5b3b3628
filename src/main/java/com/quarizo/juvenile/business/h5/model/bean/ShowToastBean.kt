package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * H5 toast 内容
 */
@Keep
data class ShowToastBean(
        @SerializedName("content")
        var content: String = ""

)
