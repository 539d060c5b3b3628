/*
 * Expands a List<String> into a Flowable that emits each string in turn, so a flatMap can fan one
 * list of keys out into separate requests.
 */
package com.quarizo.exercises.subjective.model.datasource

import io.reactivex.Flowable
import io.reactivex.functions.Function

class ListToObservable<T,R> internal constructor() : Function<Any,Any> {

    override fun apply(t: Any): Any?
            = (t as List<String>)._mapListToObservable()

    fun List<String>._mapListToObservable(): Flowable<String> = Flowable.fromIterable(this)

    companion object {
        @JvmField
        val instance = ListToObservable<String, Any>()
    }
}
