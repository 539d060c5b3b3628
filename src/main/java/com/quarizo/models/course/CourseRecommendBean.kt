/*
 * Holds one recommended course's nullable fields, with money as BigDecimal, plus an optional list
 * of nested tag code and name pairs.
 */
package com.quarizo.models.course

import android.support.annotation.Keep
import java.math.BigDecimal

@Keep
data class CourseRecommendBean(
    val autoPlay: Boolean?,
    val free: String?,
    val linkUrl: String?,
    val price: BigDecimal?,
    val productCoverUrl: String?,
    val productId: String?,
    val productSlogon: String?,
    val productSubhead: String?,
    val productTitle: String?,
    val productType: Int?,
    val soonUrl: String?,
    val studyNumber: Int?,
    val studyNumberCopy: String?,
    val videoDuration: String?,
    val videoId: String?,
    val tags: List<Tags>?
) {
    @Keep
    data class Tags(
            val tagCode: String?,
            val tagName: String?)
}
