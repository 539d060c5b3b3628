/*
 * Takes each value an RxJava stream emits and reports it to the repository callback as a
 * successful reading plan check.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.ReadPlanVerifyBean
import io.reactivex.functions.Consumer

class ReadPlanVerifyConsumer<T> internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<ReadPlanVerifyBean>): Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // The cast is checked at runtime, so a value of another type, or null, throws here instead
        // of reaching the callback.
        dispatchReadPlanVerify(t as ReadPlanVerifyBean)
    }

    fun dispatchReadPlanVerify(response: ReadPlanVerifyBean) {
        callback.onDataSuccess(SuccessModel(response))
    }
}
