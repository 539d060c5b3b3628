package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One medal with its owner: the medal (image, introduction, link, status 0 not earned / 1 in
 * progress / 2 earned, when and with what text it was earned, how many medals the user holds), the
 * user (nickname, avatar), the share QR code, and the unit's theme colour and music for the study
 * page.
 */
@Keep
data class ReadPlanMedalDetailBean(
    @SerializedName("id") var id: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("introduction") var introduction: String? = null,
    @SerializedName("linkUrl") var linkUrl: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("receiveTime") var receiveTime: String? = null,
    @SerializedName("receiveText") var receiveText: String? = null,
    @SerializedName("receiveCount") var receiveCount: Int? = null,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("headUrl") var headUrl: String? = null,
    @SerializedName("qrCodeUrl") var qrCodeUrl: String? = null,
    @SerializedName("colorId") var colorId: String? = null,
    @SerializedName("musicId") var musicId: String? = null
)
