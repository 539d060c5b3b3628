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
) : ProfileItem(linkUrl, visibility) {

    /**
     * The header as the menu first builds it, before any user is known: [titleText] stands where
     * the nickname goes, [buttonText] where the subtitle goes, and [clickUrl] is opened on a tap.
     */
    constructor(titleText: String?, buttonText: String?, clickUrl: String?) :
            this(nickName = titleText, subTitle = buttonText, linkUrl = clickUrl)
}
