/*
 * Holds one course section (id, title, sort order) with its list of audio entries. Each entry
 * carries URLs, counts, flags and a copy of its section's data. Every field is nullable except the
 * two audio counters, which default to 0.
 */
package com.quarizo.models.course

import android.support.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so code that looks up its
 * members by name still finds them.
 */
@Keep
data class CourseAudioBean(
    val sectionPid: Long?,
    val sectionTitle: String?,
    val sort: Int?,
    val list: List<AudioInfo>?
) {
    /**
     * Only audioStatus and audioStudyCount are var, so an entry can change those two in place
     * while every other field stays fixed after construction.
     */
    @Keep
    data class AudioInfo(
        val audioArticleUrl: String?,
        val audioCoverUrl: String?,
        val audioDuration: Int?,
        val audioFree: Int?,
        val audioOnline: Int?,
        val audioPid: String?,
        val audioScore: Int?,
        val audioSort: Int?,
        var audioStatus: Int = 0,
        val audioStatusCopy: String?,
        var audioStudyCount: Int = 0,
        val audioStudyCountCopy: String?,
        val audioTeller: String?,
        val audioTitle: String?,
        val audioUrl: String?,
        val bookCoverUrl: String?,
        val commentSwitch: Int?,
        val coursePid: String?,
        val docSwitch: Int?,
        val fileSize: Int?,
        val miniCoverUrl: String?,
        val onlineTime: Long?,
        val sectionAudioNum: Int?,
        val sectionPid: Long?,
        val sectionSort: Int?,
        val sectionTitle: String?,
        val tagCopy: String?,
        val tagType: Int?,
        val topicFlag: Int?
    )

}
