package com.quarizo.bizmodel.bean.hometheme

import android.graphics.Color
import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quarizo.bizmodel.bean.parseColorOr

/**
 * One home skin from app-api-other-server/white/home/color/style.json: the pictures of the home
 * header, search box, bell and bottom bar, the colours of the page, and the time span (epoch
 * millis) in which it applies. Equal beans are the same skin, which ThemeConfig relies on when it
 * compares a new list with the saved one.
 */
@Keep
data class HomeThemeBean(
    @SerializedName("id") val id: String? = null,
    @SerializedName("startTime") val startTime: Long? = null,
    @SerializedName("endTime") val endTime: Long? = null,
    @SerializedName("bgImgUrl") val bgImgUrl: String? = null,
    @SerializedName("bellIconUrl") val bellIconUrl: String? = null,
    @SerializedName("bellBubbleIconUrl") val bellBubbleIconUrl: String? = null,
    @SerializedName("searchIconUrl") val searchIconUrl: String? = null,
    @SerializedName("decorateBannerUrl") val decorateBannerUrl: String? = null,
    @SerializedName("tabBarBgImgUrl") val tabBarBgImgUrl: String? = null,
    @SerializedName("bgColor") val bgColorValue: String? = null,
    @SerializedName("kingKongTextColor") val kingKongTextColorValue: String? = null,
    @SerializedName("searchBgColor") val searchBgColorValue: String? = null,
    @SerializedName("searchTextColor") val searchTextColorValue: String? = null,
    @SerializedName("tabBarItems") val tabBarItems: List<TabBarItem>? = null
) {

    /** Status bar / page colour; white when the skin sets none. */
    val bgColor: Int
        get() = parseColorOr(bgColorValue, Color.WHITE)

    /** Text colour of the home category ("king kong") entries. */
    val kingKongTextColor: Int
        get() = parseColorOr(kingKongTextColorValue, DEFAULT_TEXT_COLOR)

    /** Fill colour of the home search box; the default light grey when the skin sets none. */
    val searchBgColor: Int
        get() = parseColorOr(searchBgColorValue, DEFAULT_SEARCH_BG_COLOR)

    /** Hint text colour of the home search box. */
    val searchTextColor: Int
        get() = parseColorOr(searchTextColorValue, DEFAULT_SEARCH_TEXT_COLOR)

    /** Icons and title colours of one bottom tab; index is the tab's position. */
    @Keep
    data class TabBarItem(
        @SerializedName("index") val index: Int = -1,
        @SerializedName("iconNormalUrl") val iconNormalUrl: String? = null,
        @SerializedName("iconSelectedUrl") val iconSelectedUrl: String? = null,
        @SerializedName("textColor") val tabTextColorValue: String? = null,
        @SerializedName("selectTextColor") val tabSelectTextColorValue: String? = null
    ) {
        // Title colour of an unselected tab. DEFAULT_TAB_TEXT_COLOR is the fallback handed to
        // parseColorOr.
        val tabTextColor: Int
            get() = parseColorOr(tabTextColorValue, DEFAULT_TAB_TEXT_COLOR)

        // Title colour of the selected tab, with DEFAULT_TAB_SELECT_TEXT_COLOR as its fallback.
        val tabSelectTextColor: Int
            get() = parseColorOr(tabSelectTextColorValue, DEFAULT_TAB_SELECT_TEXT_COLOR)
    }

    /**
     * Opaque ARGB fallbacks: the top byte 0xFF is full alpha. The literals need toInt() because
     * they exceed Int.MAX_VALUE as Longs. The result keeps the same 32 bits as a negative Int,
     * e.g. 0xFF333333 becomes -13421773. Each getter re-parses its string on every read; nothing
     * is cached.
     */
    companion object {
        private const val DEFAULT_TEXT_COLOR = 0xFF333333.toInt()
        private const val DEFAULT_SEARCH_BG_COLOR = 0xFFF5F5FA.toInt()
        private const val DEFAULT_SEARCH_TEXT_COLOR = 0xFFA1A1B3.toInt()
        private const val DEFAULT_TAB_TEXT_COLOR = 0xFFC2C2CC.toInt()
        private const val DEFAULT_TAB_SELECT_TEXT_COLOR = 0xFFFF5F2E.toInt()
    }
}
