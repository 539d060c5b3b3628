/*
 * Reads progressBar from a JSONObject with optInt and reports it through SuccessModel, so a
 * missing or unparseable field reports 0. A fractional value such as 42.7 is truncated to 42, and
 * callback exceptions are swallowed.
 */
package com.quarizo.juvenile.business.me.purchased.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Reads the "progressBar" value as an int and delivers it to the callback.
 */
class ProgressIntConsumer<T>(private val callback: LiveDataBaseRepository.LoadDataCallback<Int>) : Consumer<T> {

    override fun accept(t: T) {
        handleProgress(t as JSONObject)
    }

    fun handleProgress(t: JSONObject) {
        try {
            val progress = t.optInt("progressBar")
            callback.onDataSuccess(SuccessModel(progress))
        } catch (e: Exception) {

        }
    }

}
