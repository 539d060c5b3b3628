/*
 * Holds one big-image operating item as five read-only nullable strings copied from the
 * constructor, as a HomeBaseBean subtype.
 */
package com.quarizo.feature.home.model.bean

class HomeBigImageOperatingBean(activityId: String?, title: String?, linkUrl: String?, imgUrl: String?, bgUrl: String?) : HomeBaseBean() {
    val activityId: String? = activityId
    val title: String? = title
    val linkUrl: String? = linkUrl
    val imgUrl: String? = imgUrl
    val bgUrl: String? = bgUrl
}
