/*
 * Unwraps a paged list response into its bare list of audio entries; it is used as a map step so
 * that downstream consumers receive only the list.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.net.ListResponse
import com.quarizo.models.course.CourseAudioBean
import io.reactivex.functions.Function

internal object AudioInfoExtractor : Function<ListResponse<CourseAudioBean.AudioInfo>, List<CourseAudioBean.AudioInfo>> {

    @Throws(Exception::class)
    override fun apply(t: ListResponse<CourseAudioBean.AudioInfo>): List<CourseAudioBean.AudioInfo> {
        return t.list
    }
}
