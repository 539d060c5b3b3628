/*
 * Takes each value an RxJava stream emits and reports it to the repository callback as a
 * successful course price load.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CoursePriceBean
import io.reactivex.functions.Consumer

class CoursePriceConsumer<T> internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<CoursePriceBean>): Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // The cast is checked at runtime, so a value of another type, or null, throws here instead
        // of reaching the callback.
        dispatchCoursePrice(t as CoursePriceBean)
    }

    fun dispatchCoursePrice(response: CoursePriceBean) {
        callback.onDataSuccess(SuccessModel(response))
    }
}
