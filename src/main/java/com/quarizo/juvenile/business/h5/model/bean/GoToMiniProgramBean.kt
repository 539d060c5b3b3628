/*
 * Carries a target appId and miniProPath read from JSON; both are nullable, so either may be
 * absent.
 */
package com.quarizo.juvenile.business.h5.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoToMiniProgramBean(

        @SerializedName("appId")
        var appId: String?,

        @SerializedName("miniProPath")
        var miniProPath: String?
)
