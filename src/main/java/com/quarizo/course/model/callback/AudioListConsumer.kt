/*
 * Receives the untyped success value of a book audio request, casts it to a list of audio entries,
 * and hands it to the load callback wrapped in a SuccessModel.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseAudioBean
import io.reactivex.functions.Consumer

class AudioListConsumer(private val callback: LiveDataBaseRepository.LoadDataCallback<List<CourseAudioBean.AudioInfo>>) :
    Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        // Only the List type is checked at runtime; a non-list value throws ClassCastException
        // here.
        handleAudioList(t as List<CourseAudioBean.AudioInfo>)
    }

    private fun handleAudioList(audios: List<CourseAudioBean.AudioInfo>) {
        callback.onDataSuccess(SuccessModel(audios))
    }
}
