/*
 * Casts the untyped success value of a course detail request to CourseDetailBean and forwards it
 * to the load callback wrapped in a SuccessModel; any other type throws ClassCastException from
 * accept.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseDetailBean
import io.reactivex.functions.Consumer

class CourseDetailConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<CourseDetailBean>) :
    Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t1: Any?) {
        handleCourseDetail(t1 as CourseDetailBean)
    }

    private fun handleCourseDetail(courseDetail: CourseDetailBean) {
        callback.onDataSuccess(SuccessModel(courseDetail))
    }
}
