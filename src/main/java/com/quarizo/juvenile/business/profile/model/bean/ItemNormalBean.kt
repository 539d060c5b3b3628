package com.quarizo.juvenile.business.profile.model.bean

import android.view.View

/**
 * A normal menu row: icon, title, the text on the right (count, balance...), an optional red
 * point, and extra data handed to the opened page.
 */
class ItemNormalBean(
        iconRes: Int,
        desc: String,
        clickUrl: String?,
        visibility: Int = View.VISIBLE
) : ProfileItem(clickUrl, visibility) {

    var icon: Int = iconRes
    var titleText: String = desc
    var rightText: String? = null
    var extraData: String? = null

    /**
     * The red point starts off and changes only through setHasRedPoint.
     */
    private var redPoint = false

    val hasRedPoint: Boolean
        get() = redPoint

    fun setHasRedPoint(show: Boolean) {
        redPoint = show
    }
}
