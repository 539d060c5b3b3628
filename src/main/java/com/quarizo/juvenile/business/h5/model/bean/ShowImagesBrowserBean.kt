package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * @description 显示图片浏览列表
 */
@Keep
data class ShowImagesBrowserBean(
        @SerializedName("default_select_index")
        var default_select_index: Int = 0,
        @SerializedName("images")
        var images: ArrayList<String> = ArrayList(),
        @SerializedName("title")
        var title: String = "",
        @SerializedName("content")
        var content: String = ""
)
