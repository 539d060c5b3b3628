package com.quarizo.juvenile.robust

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Server answer for a stored patch version: whether that patch may still be applied.
 */
@Keep
class PatchAvailableBean(
    @SerializedName("available")
    var available: Boolean? = null
)
