package com.quarizo.juvenile.business.profile.model.bean

/**
 * One row of the profile menu. [key] is set by ProfileMenu when the item is added and names the
 * row in updates and click reports; [linkUrl] is opened on click; only VISIBLE rows are listed.
 */
open class ProfileItem(
        open var linkUrl: String?,
        open var visibility: Int
) {
    /**
     * The key is empty until ProfileMenu sets it when the row is added.
     */
    var key: String = ""
}
