/*
 * Wraps a CourseRecommendBean with purchase, audio type and a mutable selected flag.
 */
package com.quarizo.models.course

data class RecommendWrapperBean(val data: CourseRecommendBean, val isPurchased: Boolean = false, var selected: Boolean = false, val audioType: Int = 0)
