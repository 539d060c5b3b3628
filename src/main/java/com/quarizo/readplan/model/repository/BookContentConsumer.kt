/*
 * Passes a successful RxJava result to the book content callback. The item is cast to a list of
 * book item beans and sent to onDataSuccess, wrapped in a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadPlanBookItemBean
import io.reactivex.functions.Consumer

class BookContentConsumer(private val callback: LoadDataCallback<List<ReadPlanBookItemBean>>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Generic element types are erased at runtime, so this cast only checks that the item is a
        // List.
        onBookContentLoaded(t as List<ReadPlanBookItemBean>)
    }

    fun onBookContentLoaded(result: List<ReadPlanBookItemBean>) {
        callback.onDataSuccess(SuccessModel(result))
    }
}
