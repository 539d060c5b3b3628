/*
 * Holds collection state read by Gson from the collected and itemCount keys, defaulting to false
 * and 0.
 */
package com.quarizo.juvenile.business.player.bean

import android.support.annotation.Keep

import com.quarizo.libbase.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
data class PlayerCollectionBean(@SerializedName("collected") val collected: Boolean = false,
                                @SerializedName("itemCount") val itemCount: Int = 0) : BaseBean()
