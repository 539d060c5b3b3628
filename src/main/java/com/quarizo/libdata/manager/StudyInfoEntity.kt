/*
 * Holds one item's study record: a nullable type id, the item id, its type and its progress.
 */
package com.quarizo.libdata.manager

data class StudyInfoEntity(
        var typeId: Long?,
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
        var progress: Double
)
