/*
 * Catches network failures on the audio list request through the base handler's common error hook
 * and reports them to the callback as data not available, with the error text wrapped in an
 * Exception.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.models.course.CourseAudioBean

class AudioListErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean.AudioInfo>>) :
    NetErrorHandler() {

    override fun onCommonError(error: String?) {
        callback.onDataNotAvailable(ErrorModel(Exception(error)))
    }
}
