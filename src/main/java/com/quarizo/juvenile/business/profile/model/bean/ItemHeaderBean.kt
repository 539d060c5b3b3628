package com.quarizo.juvenile.business.profile.model.bean

/**
 * @Description: 我的页面头部Item
 */
data class ItemHeaderBean(
        var avatarUrl: String? = null,
        var nickName: String? = null,
        var subTitle: String? = null,
        var todayStudyMinute: Int = 0,
        var continueStudyDay: Int = 0,
        var totalStudyCount: Int = 0,
        override var linkUrl: String? = null,
        override var visibility: Int = 0
) : ProfileItem(linkUrl, visibility)
