/*
 * Consumer that expects a JSONObject, reads its progressBar field with optDouble and reports it
 * through SuccessModel. A missing or non-numeric field yields NaN rather than an error, and any
 * exception thrown by the callback is caught and discarded.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Reads the "progressBar" value as a double and delivers it to the callback.
 */
class ProgressDoubleConsumer<T> (private val callback: LiveDataBaseRepository.LoadDataCallback<Double>): Consumer<T> {

    override fun accept(t: T) {
        handleProgress(t as JSONObject)
    }

    fun handleProgress(t: JSONObject) {
        try {
            val progress = t.optDouble("progressBar")
            callback.onDataSuccess(SuccessModel(progress))
        } catch (e: Exception) {

        }
    }
}
