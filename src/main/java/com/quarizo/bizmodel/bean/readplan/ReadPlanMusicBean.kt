package com.quarizo.bizmodel.bean.readplan

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One background music of a reading plan (home or unit). An empty bean (no url) means nothing is
 * cached for the id, and the player falls back to its bundled tune.
 */
@Keep
data class ReadPlanMusicBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null
)
