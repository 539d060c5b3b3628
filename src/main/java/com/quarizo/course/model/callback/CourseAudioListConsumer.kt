/*
 * Casts the untyped success value of a course audio request to a list of CourseAudioBean and
 * passes it to the callback as a SuccessModel; only the List type itself is checked at runtime.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseAudioBean
import io.reactivex.functions.Consumer

class CourseAudioListConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean>>) :
    Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        handleAudioList(t as List<CourseAudioBean>)
    }

    private fun handleAudioList(audios: List<CourseAudioBean>) {
        callback.onDataSuccess(SuccessModel(audios))
    }
}
