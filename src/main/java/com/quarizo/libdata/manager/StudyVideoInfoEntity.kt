/*
 * Holds one item's study record. It adds a played duration and a total duration to the fields of
 * StudyInfoEntity, and its type id cannot be null.
 */
package com.quarizo.libdata.manager

data class StudyVideoInfoEntity(
        var typeId: Long,
        /**
         * id
         */
        var audioId: String,
        /**
         * 类型
         */
        var type: Int,
        /**
         * 进度
         */
        var progress: Double,
        /**
         * 播放时长
         */
        var playerDuration: Double,
        /**
         * 音频总时长
         */
        var totalDuration: Double
)
