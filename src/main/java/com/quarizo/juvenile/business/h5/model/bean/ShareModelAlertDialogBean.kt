/*
 * Carries the text, background, QR code link and nested MiniPro data for a share dialog, mapped
 * from matching JSON keys.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and has no default, so callers must handle any of them being null.
 */
@Keep
data class ShareModelAlertDialogBean(
    @SerializedName("shareDialogTitle") var shareDialogTitle: String?,
    @SerializedName("shareDialogDesc1") var shareDialogDesc1: String?,
    @SerializedName("shareDialogDesc2") var shareDialogDesc2: String?,
    @SerializedName("subText") var subText: String?,
    @SerializedName("modalBg") var modalBg: String?,
    @SerializedName("qrCodeUrl") var qrCodeUrl: String?,
    @SerializedName("miniPro") var miniPro: MiniPro?
)
