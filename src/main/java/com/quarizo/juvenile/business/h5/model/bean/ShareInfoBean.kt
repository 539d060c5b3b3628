/*
 * Holds the details needed to share a page, read by Gson from matching JSON keys.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so Kotlin also emits a no-argument constructor and keys
 * absent from the JSON leave blanks rather than nulls.
 */
@Keep
data class ShareInfoBean(
    @SerializedName("shareTitle") var shareTitle: String = "",    //分享标题
    @SerializedName("shareCover") var shareCover: String = "",    //图标
    @SerializedName("shareIntro") var shareIntro: String = "",    //分享描述
    @SerializedName("shareUrl") var shareUrl: String = "" ,   //分享链接
    @SerializedName("hostAndPath") var hostAndPath: String = ""   //host+path
)
