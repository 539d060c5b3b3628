/*
 * Forwards the CategoryTagData list emitted by the tag request to the caller's callback, unchanged
 * and wrapped in a SuccessModel; an empty list is still reported as success.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class CategoryTagConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CategoryTagData>>)
    : Consumer<List<CategoryTagData>> {
    override fun accept(t: List<CategoryTagData>) {
        onTagsLoaded(t)
    }

    private fun onTagsLoaded(list: List<CategoryTagData>) {
        callback.onDataSuccess(SuccessModel(list))
    }
}
