/*
 * Completes a purchase check by casting the response to CheckPurchased, stamping it with the audio
 * entry that was given at construction, and then delivering it to the callback as success.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CheckPurchased
import com.quarizo.models.course.CourseAudioBean
import io.reactivex.functions.Consumer

class CheckPurchasedConsumer(
    private val callback: LiveDataBaseRepository.LoadDataCallback<CheckPurchased>,
    private val info: CourseAudioBean.AudioInfo
) : Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        handleCheckPurchased(t as CheckPurchased)
    }

    private fun handleCheckPurchased(data: CheckPurchased) {
        // Overwrites any audioBean the response already carried, mutating the response object
        // before the callback receives it.
        data.audioBean = info
        callback.onDataSuccess(SuccessModel(data))
    }
}
