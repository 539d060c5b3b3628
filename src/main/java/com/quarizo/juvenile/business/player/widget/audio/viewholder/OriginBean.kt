/*
 * Holds the cover image address of an audio item, read by Gson from the JSON field
 * "audioCoverUrl".
 */
package com.quarizo.juvenile.business.player.widget.audio.viewholder

import com.google.gson.annotations.SerializedName
import io.realm.internal.Keep

@Keep
data class OriginBean (
        @SerializedName("audioCoverUrl")
        val audioCoverUrl:String
)
