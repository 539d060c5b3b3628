package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The plan's home page: counts, the tip under the progress, the purchase state (ifBuy 1 = bought)
 * with the buy tip, the links of the book list, achievement and rank pages, and the plan's theme
 * colour and music.
 */
@Keep
data class ReadPlanHomeBean(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("readCount") var readCount: Int? = null,
    @SerializedName("readedCount") var readedCount: Int? = null,
    @SerializedName("progressText") var progressText: String? = null,
    @SerializedName("ifBuy") var ifBuy: Int? = null,
    @SerializedName("sellTip") var sellTip: String? = null,
    @SerializedName("bookListUrl") var bookListUrl: String? = null,
    @SerializedName("achievementLinkUrl") var achievementLinkUrl: String? = null,
    @SerializedName("rankLinkUrl") var rankLinkUrl: String? = null,
    @SerializedName("colorId") var colorId: String? = null,
    @SerializedName("musicId") var musicId: String? = null
)
