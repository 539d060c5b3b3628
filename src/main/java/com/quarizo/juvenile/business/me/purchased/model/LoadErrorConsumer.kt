package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import io.reactivex.functions.Consumer

/**
 * Forwards a stream error to the callback as an unavailable-data result.
 */
class LoadErrorConsumer<T, R> (val callback: LiveDataBaseRepository.LoadDataCallback<R>): Consumer<T> {
    /**
     * The unchecked cast throws ClassCastException if the stream emits anything other than a
     * Throwable.
     */
    override fun accept(error: T) {
        handleError(error as Throwable)
    }

    fun handleError(error: Throwable) {
        callback.onDataNotAvailable(ErrorModel(error))
    }
}
