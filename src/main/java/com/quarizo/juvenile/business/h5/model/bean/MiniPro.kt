/*
 * Describes a mini program read from JSON: its link, type, original id, path, cover image, title
 * and description.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with no default, so any of them can be null after parsing and callers
 * must check before use.
 */
@Keep
data class MiniPro(
        //小程序中点击的网页链接
        @SerializedName("webpageUrl")
        var webpageUrl: String?,

        //小程序类型
        @SerializedName("miniprogramType")
        var miniprogramType: Int?,

        //小程序原始id
        @SerializedName("appId")
        var appId: String?,

        //小程序路径
        @SerializedName("miniProPath")
        var miniProPath: String?,

        //封面图片资源
        @SerializedName("thumbData")
        var thumbData: String?,

        //小程序标题
        @SerializedName("title")
        var title: String?,

        //小程序描述
        @SerializedName("description")
        var description: String?

)
