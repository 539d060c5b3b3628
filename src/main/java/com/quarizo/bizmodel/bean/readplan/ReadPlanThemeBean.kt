package com.quarizo.bizmodel.bean.readplan

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quarizo.bizmodel.bean.parseColorOr

/**
 * Colours of one reading-plan theme (home or unit). A bean made with no arguments is the default
 * theme that PlanThemeHolder hands out when nothing is cached for an id.
 */
@Keep
data class ReadPlanThemeBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("textColor") val textColorValue: String? = null,
    @SerializedName("bgColor1") val bgColor1Value: String? = null,
    @SerializedName("bgColor2") val bgColor2Value: String? = null,
    @SerializedName("bgColor3") val bgColor3Value: String? = null,
    @SerializedName("bg80Color1") val bg80Color1Value: String? = null
) {
    /**
     * Each colour reads its string through parseColorOr, with the default below as the fallback.
     */
    val textColor: Int
        get() = parseColorOr(textColorValue, DEFAULT_TEXT)

    val bgColor1: Int
        get() = parseColorOr(bgColor1Value, DEFAULT_BG1)

    val bgColor2: Int
        get() = parseColorOr(bgColor2Value, DEFAULT_BG2)

    val bgColor3: Int
        get() = parseColorOr(bgColor3Value, DEFAULT_BG3)

    /** bgColor1 at 80% opacity unless the theme gives its own. */
    val bg80Color1: Int
        get() = parseColorOr(bg80Color1Value, (bgColor1 and 0x00FFFFFF) or (0xCC shl 24))

    /**
     * Defaults of the no-argument theme. With them, bg80Color1 comes out as 0xCCFFE9B8: bgColor1's
     * RGB under alpha 0xCC (204/255 = 0.8).
     */
    companion object {
        private const val DEFAULT_TEXT = 0xFF5C3A1E.toInt()
        private const val DEFAULT_BG1 = 0xFFFFE9B8.toInt()
        private const val DEFAULT_BG2 = 0xFFFFD88A.toInt()
        private const val DEFAULT_BG3 = 0xFFFFC55C.toInt()
    }
}
