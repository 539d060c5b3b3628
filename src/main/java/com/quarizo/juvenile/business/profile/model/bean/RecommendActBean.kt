package com.quarizo.juvenile.business.profile.model.bean

import com.quarizo.libbase.BaseBean

/**
 * The recommend activity offered on the profile page: the texts of its menu row and its link.
 */
data class RecommendActBean(
        val linkUrl: String?,
        val showText_2: ShowText?
) : BaseBean() {

    /**
     * The title and subtitle of the menu row; either may be null.
     */
    data class ShowText(
            val title: String?,
            val subTitle: String?
    )
}
