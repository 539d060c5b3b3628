/*
 * Success-side consumer for a live-course request: accept casts the emitted value to
 * LiveCourseBean, and onSuccess wraps it in SuccessModel for the repository callback. A value of
 * any other type throws ClassCastException in accept.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

/**
 * Delivers a loaded live course to the callback.
 */
class LiveCourseSuccessConsumer<T> (private val callback: LiveDataBaseRepository.LoadDataCallback<LiveCourseBean>): Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as LiveCourseBean)
    }

    fun onSuccess(t: LiveCourseBean) {
        callback.onDataSuccess(SuccessModel(t))
    }
}
