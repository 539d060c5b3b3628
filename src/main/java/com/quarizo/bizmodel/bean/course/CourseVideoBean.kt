/*
 * Holds one course video's identity, media links, size, owning section and sort order, plus
 * mutable fields for learning progress, playback position, status, and first/last flags.
 */
package com.quarizo.bizmodel.bean.course

import android.support.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class and its members. Every parameter
 * has a default, so Kotlin also generates a no-argument constructor, yet nullable fields can still
 * receive an explicit null. The var fields count in equals and hashCode, so changing them breaks
 * lookups in hash-based collections.
 */
@Keep
data class CourseVideoBean(
        //视频id
        val videoPid: String? = "",
        //视频标题
        val videoTitle: String? = "",
        //封面地址
        val videoImageUrl: String? = "",
        //视频地址
        val videoUrl: String? = "",
        val coursePid: String? = "",
        val relaType: Int? = 0,
        val videoSize: Int? = 0,
        val videoTimeLen: String? = "",
        val yunPid: Int? = 0,
        //视频高度
        val videoHeight: Int? = 0,
        //视频宽度
        val videoWidth: Int? = 0,
        //模块id
        val sectionPid: Long? = 0,
        //模块名称
        val sectionTitle: String? = "",
        //模块排序
        val sectionSort: Int? = 0,
        //模块下视频数量
        val sectionVideoNum: Int? = 0,
        //视频排序
        val videoSort: Int? = 0,
        //是否是上次播放的视频
        val lastStudy: Int? = 0,
        //已学习的数量
        val videoStudyCountCopy: String? = "",
        //该视频是否免费
        val free: Int = 0,
        //是否已更新或者是最新更新
        val videoUpdateInfo: String? = "",
        //学习进度
        var learnProgress: Float = 0f,
        //开始播放时长
        var videoPlayerDuration: Double = 0.0,
        //视频状态
        var videoStatus: Int? = 0,

        //自定义播放器状态
        var videoStatusCopy: String? = "",
        //该视频已学习数量
        var videoStudyCount: Int? = 0,

        //课程类型
        var courseType: Int = 0,
        var first: Boolean = false,
        var last: Boolean = false
)
