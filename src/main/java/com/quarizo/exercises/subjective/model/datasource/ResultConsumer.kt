/*
 * Hands one loaded page of a SubjectiveExerciseListBean to the paging callback. It calls onFinish
 * only when hasNextPage is explicitly false, so a null flag leaves paging open.
 */
package com.quarizo.exercises.subjective.model.datasource

import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListBean
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.functions.Consumer

class ResultConsumer<T> internal constructor(private val callback: PageKeyDataSource.LoadCallback<Any>):Consumer<Any> {
    override fun accept(t: Any?) {
        with(t as SubjectiveExerciseListBean){
            list?.let{
                callback.onResult(it)
            }
            hasNextPage?.takeIf { !it }?.let { callback.onFinish() }
        }
    }

}
