/*
 * Receives the CategoryFilterData emitted by the filter request as an RxJava Consumer and passes
 * it unchanged, wrapped in a SuccessModel, to the success path of the caller's callback.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class CategoryFilterConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<CategoryFilterData>)
    : Consumer<CategoryFilterData> {
    override fun accept(t: CategoryFilterData) {
        onFilterLoaded(t)
    }

    private fun onFilterLoaded(data: CategoryFilterData) {
        callback.onDataSuccess(SuccessModel(data))
    }
}
