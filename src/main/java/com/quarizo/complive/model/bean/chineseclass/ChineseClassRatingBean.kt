/*
 * Holds one class rating as nullable strings, with the star score kept as text rather than a
 * number.
 */
package com.quarizo.complive.model.bean.chineseclass

import android.support.annotation.Keep

@Keep
data class ChineseClassRatingBean(
        val id: String?,
        val scheduleId: String?,
        val userId: String?,
        val remarkStar: String?,
        val note: String?
)
