/*
 * Casts the untyped success value of a demand video request to a list of CourseVideoSectionBean
 * and passes it to the callback in a SuccessModel; a non-list value throws ClassCastException.
 */
package com.quarizo.course.model.callback

import com.quarizo.bizmodel.bean.course.CourseVideoSectionBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class DemandVideoListConsumer(
    private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseVideoSectionBean>>
) : Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        handleVideoList(t as List<CourseVideoSectionBean>)
    }

    private fun handleVideoList(videos: List<CourseVideoSectionBean>) {
        callback.onDataSuccess(SuccessModel(videos))
    }
}
