/*
 * Holds a reading-plan medal summary parsed from JSON by Gson: note, read and completed counts, an
 * id, medal text and a list of medal items.
 */
package com.quarizo.readplan.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
@Keep
data class ReadPlanMedalBean(
        @SerializedName("noteCount")
        var noteCount: Int? = null,
        @SerializedName("readCount")
        var readCount: Int? = null,
        @SerializedName("completedCount")
        var completedCount: Int? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("medalText")
        var medalText: String? = null,
        @SerializedName("medalList")
        var medalList: List<ReadPlanMedalItemBean>? = null
)
