/*
 * Holds one favourites item that adds chapter, plan and progress fields to AudioEntity. Equality
 * requires the superclass to report the two objects equal, and then compares this class's own
 * fields. isChecked and readPlanId are left out of equals and hashCode, so changing them does not
 * change equality or the hash.
 */
package com.quarizo.biz.course.bean

import com.quarizo.core.models.AudioEntity
import io.realm.internal.Keep

@Keep
class MyFavoritesBean(
    val parentPid: String?,//大章id

    val sectionTitle: String?,//大章名称

    val audioStudyCountCopy: String?,//学习进度

    val readPlanId: String?,//计划id

    val audioStudyCount: Int?,//已读课程数

    val audioSort: Int?,//全部课程数

    var isChecked: Boolean,

    val fileSize: Int?,

    //上架时间
    val onlineTime: Long?,
) : AudioEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass is never equal to
        // this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MyFavoritesBean

        if (parentPid != other.parentPid) return false
        if (sectionTitle != other.sectionTitle) return false
        if (audioStudyCountCopy != other.audioStudyCountCopy) return false
        if (audioStudyCount != other.audioStudyCount) return false
        if (audioSort != other.audioSort) return false
        if (fileSize != other.fileSize) return false
        if (onlineTime != other.onlineTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (parentPid?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + (audioStudyCountCopy?.hashCode() ?: 0)
        // A null count and 0 add the same amount to the hash; equals still tells them apart, so
        // this only causes a collision.
        result = 31 * result + (audioStudyCount ?: 0)
        result = 31 * result + (audioSort ?: 0)
        result = 31 * result + (fileSize ?: 0)
        result = 31 * result + (onlineTime?.hashCode() ?: 0)
        return result
    }
}
