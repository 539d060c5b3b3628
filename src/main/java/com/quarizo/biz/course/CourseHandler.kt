package com.quarizo.biz.course

import android.content.Context
import com.quarizo.bizmodel.CourseReporter
import com.quarizo.libbase.usercenter.UserManager

class CourseHandler private constructor() {

    private val courseIds = mutableSetOf<String>()//专栏ids
    private val audioIds = mutableSetOf<String>()//听书ids
    private val ebookIds = mutableSetOf<String>()//书籍ids


    /**
     * 刷新所有产品id
     */
    fun refreshCourseIds(context: Context) {
        // Users who are not phone-logged-in get no fetch, so the id sets are emptied.
        if (!UserManager.isPhoneLogin()){
            clearIds()
            return
        }
        CourseReporter.fetchAllCourseUsers {
            // Each result replaces the ids from earlier fetches. A null or empty result leaves the sets empty.
            clearIds()
            if (it.isNullOrEmpty())return@fetchAllCourseUsers
            for (item in it) {
                when (item.source) {
                    0 -> audioIds.add(item.courseId)
                    1 -> ebookIds.add(item.courseId)
                    2 -> courseIds.add(item.courseId)
                }
            }
        }
    }

    private fun clearIds() {
        courseIds.clear()
        audioIds.clear()
        ebookIds.clear()
    }

    /**
     * 是否包含产品
     */
    fun hasCourseIds():Boolean{
        // Only column ids count here. Audio and ebook ids are ignored.
        return courseIds.isNotEmpty()
    }

    companion object {
        val instance: CourseHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CourseHandler() }
    }
}
