/*
 * Wraps the share dialog content found under the JSON key content.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareModelAlertBean(
    @SerializedName("content") var content: ShareModelAlertDialogBean
)
