/*
 * One slide of an audio presentation, filled by Gson. isPlaying and audioPlaying together choose
 * the label and tap action in PPTBeanViewBinder. sec is the audio position used when seeking.
 */
package com.quarizo.juvenile.business.player.widget.audio.viewholder

import com.google.gson.annotations.SerializedName
import io.realm.internal.Keep

@Keep
data class PPTBean (
        @SerializedName("isPlaying")
        var isPlaying: Boolean = false, @SerializedName("audioPlaying") var audioPlaying: Boolean = false,
        @SerializedName("sec")
        var sec: Int = 0,
        @SerializedName("pptUrl")
        var pptUrl: String? = null
)
