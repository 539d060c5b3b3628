/*
 * Holds three stream URLs for low, middle and high quality, mapped by Gson from the serialized
 * names and Serializable for passing between components.
 */
package com.quarizo.bizwidget.demandplayer.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class IGCPlayerDefinitionResourceBean(
        @SerializedName("lowUrl") var lowUrl: String = "",
        @SerializedName("midleUrl") var midleUrl: String = "",
        @SerializedName("hightUrl") var hightUrl: String = ""

) : Serializable
