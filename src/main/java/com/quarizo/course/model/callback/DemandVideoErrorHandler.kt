/*
 * Reports a failed demand video request to its callback as data not available, wrapping the
 * possibly null error text in an Exception built from that text.
 */
package com.quarizo.course.model.callback

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.error.NetErrorHandler

class DemandVideoErrorHandler(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseVideoSectionBean>>) :
    NetErrorHandler() {

    override fun onCommonError(error: String?) {
        callback.onDataNotAvailable(ErrorModel(Exception(error)))
    }
}
