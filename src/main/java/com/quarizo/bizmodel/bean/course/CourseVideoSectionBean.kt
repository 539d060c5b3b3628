/*
 * Holds one section of a course's video list: its title, id, sort order, point count and free/buy
 * flags as strings, plus the videos it contains.
 */
package com.quarizo.bizmodel.bean.course

import android.support.annotation.Keep

@Keep
data class CourseVideoSectionBean(
    val sectionTitle: String?,
    val sectionPid: Long?,
    val sort: Int?,//排序
    val totalCount: String?,//章节包含多少知识点
    val free: String?,//是否是免费章节
    val buy: String?,//是否显示购买文案
    val list: List<CourseVideoBean>?
) {
    /**
     * The list is printed through each CourseVideoBean's own toString.
     */
    override fun toString() = "CourseVideoSectionBean(sectionTitle=$sectionTitle, sectionPid=$sectionPid, sort=$sort, totalCount=$totalCount, free=$free, buy=$buy, list=$list)"
}
