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
        // Users who are not phone-logged-in get no fetch, so the id sets stay as they were.
        if (!UserManager.isPhoneLogin()){
            return
        }
        CourseReporter.fetchAllCourseUsers {
            // A null or empty result leaves the sets unchanged. Ids are only ever added here, so
            // ids from earlier fetches stay in the sets.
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
