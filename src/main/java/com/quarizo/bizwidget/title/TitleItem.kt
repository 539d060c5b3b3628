/*
 * Holds the data for one title row: its text, size, icon, optional right-hand text and link. The
 * secondary constructors go through the primary one and then set the extra fields.
 */
package com.quarizo.bizwidget.title

import com.quarizo.libbase.BaseItem

class TitleItem(title: String, icon: Int) : BaseItem() {
    var title: String = title
    var titleSize: Float = 20f
    var icon: Int = 0
    var rightText = ""
    var linkUrl = ""

    init {
        this.title = title
        this.icon = icon
    }

    constructor(title: String, icon: Int, titleSize: Float = 20f, rightText: String) : this(title,
            icon) {
        this.rightText = rightText
        this.titleSize = titleSize
    }


    /**
     * Passes rightText by name, so titleSize stays at its 20f default here.
     */
    constructor(title: String, icon: Int, rightText: String, linkUrl: String) : this(title, icon,
            rightText = rightText) {
        this.linkUrl = linkUrl
    }

    companion object {
        /**
         * The binder compares icon against this value to decide on the icon view.
         */
        const val NONE = 0
    }
}
