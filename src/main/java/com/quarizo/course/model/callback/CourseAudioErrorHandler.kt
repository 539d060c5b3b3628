/*
 * Reports a failed course audio request to its callback as data not available, with the possibly
 * null error text wrapped in a new Exception.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.models.course.CourseAudioBean

class CourseAudioErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean>>) :
    NetErrorHandler() {

    override fun onCommonError(error: String?) {
        callback.onDataNotAvailable(ErrorModel(Exception(error)))
    }
}
