package com.quarizo.bizmodel.bean.readplan

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of the reading-plan theme call: the colours and the background music of plan homes and
 * of units. PlanThemeHolder and ReadPlanMusicCache store each entry under its id.
 */
@Keep
data class ReadPlanThemeWrapperBean(
    @SerializedName("readPlanColors") val readPlanColors: List<ReadPlanThemeBean>? = null,
    @SerializedName("unitColors") val unitColors: List<ReadPlanThemeBean>? = null,
    @SerializedName("readPlanMusics") val readPlanMusics: List<ReadPlanMusicBean>? = null,
    @SerializedName("unitMusics") val unitMusics: List<ReadPlanMusicBean>? = null
)
