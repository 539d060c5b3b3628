/*
 * Takes each value an RxJava stream emits and reports it to the repository callback as a
 * successful recommendation list.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseRecommendBean
import io.reactivex.functions.Consumer

class RecommendListConsumer<T> internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseRecommendBean>>):
    Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // Only the List type is checked at runtime, because generics are erased. A list holding
        // other elements passes this cast and fails later, when an element is read as
        // CourseRecommendBean.
        dispatchRecommendList(t as List<CourseRecommendBean>)
    }

    fun dispatchRecommendList(response: List<CourseRecommendBean>) {
        callback.onDataSuccess(SuccessModel(response))
    }
}
