/*
 * Passes a successful RxJava result to the story callback. The item is cast to
 * ReadPlanStoryWrapperBean and sent to onDataSuccess, wrapped in a SuccessModel.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.readplan.model.bean.ReadPlanStoryWrapperBean
import io.reactivex.functions.Consumer

class StoryDataConsumer(private val callback: LoadDataCallback<ReadPlanStoryWrapperBean>) : Consumer<Any> {
    override fun accept(t: Any?) {
        // If the item is null or of another type, this cast throws and the callback is not called.
        onStoryLoaded(t as ReadPlanStoryWrapperBean)
    }

    fun onStoryLoaded(result: ReadPlanStoryWrapperBean) {
        callback.onDataSuccess(SuccessModel(result))
    }
}
