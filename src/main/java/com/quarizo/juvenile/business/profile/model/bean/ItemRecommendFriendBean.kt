package com.quarizo.juvenile.business.profile.model.bean

import android.view.View

/**
 * The recommend-a-friend banner: the image from [imgUrl] when the server gives one, else the
 * [imgRes] placeholder.
 */
class ItemRecommendFriendBean(
        var imgRes: Int,
        var imgUrl: String? = null,
        override var linkUrl: String? = null,
        override var visibility: Int = View.VISIBLE
) : ProfileItem(linkUrl, visibility)
