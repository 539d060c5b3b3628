/*
 * Holds one nullable Int type, null when JSON lacks it.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpenSysSettingBean(
        @SerializedName("type")
        var type: Int?
)
