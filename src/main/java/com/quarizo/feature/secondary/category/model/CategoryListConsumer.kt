/*
 * Reduces each PagedResult emitted by the list request to a pair of its hasNextPage flag and its
 * item list, delivered through the callback's success path.
 */
package com.quarizo.feature.secondary.category.model

import com.quarizo.feature.viewbinder.subject.SubjectBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.PagedResult
import io.reactivex.functions.Consumer

class CategoryListConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<Pair<Boolean, List<SubjectBean>>>)
    : Consumer<PagedResult<SubjectBean>> {
    override fun accept(t: PagedResult<SubjectBean>) {
        onListLoaded(t)
    }

    private fun onListLoaded(result: PagedResult<SubjectBean>) {
        // Callers rely on the order: first is the has-more flag, second is this page's items, and
        // no other PagedResult field is passed on.
        callback.onDataSuccess(SuccessModel(Pair(result.hasNextPage, result.list)))
    }
}
