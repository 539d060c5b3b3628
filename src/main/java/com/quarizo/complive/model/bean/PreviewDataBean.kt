/*
 * Holds a preview entry's name, size, icon and file as strings, mapped from JSON by Gson.
 */
package com.quarizo.complive.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreviewDataBean(@SerializedName("name") var name: String? = null,
                           @SerializedName("size") var size: String? = null,
                           @SerializedName("icon") var icon: String? = null,
                           @SerializedName("file") var file: String? = null)
