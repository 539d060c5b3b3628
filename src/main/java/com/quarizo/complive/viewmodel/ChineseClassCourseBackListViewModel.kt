/*
 * Returns the repository's course-back Listing for a course id, or null when mRepository is null.
 */
package com.quarizo.complive.viewmodel

import com.quarizo.complive.model.repository.secondentrance.CourseBackRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

class ChineseClassCourseBackListViewModel : LiveDataBaseViewModel<CourseBackRepository>() {

    fun getCourseBackList(courseId:String?): Listing<Any>? {
        return mRepository?.loadCourseBacks(courseId)
    }
}
