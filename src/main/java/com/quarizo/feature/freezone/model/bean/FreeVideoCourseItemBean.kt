package com.quarizo.feature.freezone.model.bean

import com.quarizo.feature.viewbinder.subject.SubjectBean
import io.realm.internal.Keep

/**
 * @desc  精品视频课item bean 无界面变量需要显示
 *
 */
@Keep
data class FreeVideoCourseItemBean(
        val coverImg: String?,
        val videoDuration: String?
) : SubjectBean()
