/*
 * Gson-mapped holder for medalText, which ReadPlanAchievementTopViewBinder shows in its count
 * view.
 */
package com.quarizo.readplan.view.viewbinder

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPlanAchievementTopBean(
    @SerializedName("medalText")
    var medalText: String? = null
)
