package com.quarizo.juvenile.business.me.purchased.model.bean

import com.quarizo.libbase.BaseItem

/**
 * One more page of purchased courses for the study room list, and whether it was the last one.
 */
data class CourseListBean(
        val list: List<BaseItem>,
        val isNoMore: Boolean
)
