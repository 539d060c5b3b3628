/*
 * Declares an analytics event that DoneCardViewBinder sends through IgcReporter, with both ids
 * under the annotated parameter keys.
 */
package com.quarizo.complive.ui.paid.fragment.viewbinder

import com.alvavan.reporter.annotations.EventName
import com.alvavan.reporter.annotations.EventParam

@EventName(name = "sndd_livecourse_detail_information_lived_course")
interface ReportLiveCourseDetailInformationLived {
    fun report(
        @EventParam(key = "livecourse_id") liveCourseId: String,
        @EventParam(key = "liveaudio_id") liveAudioId: String
    )

}
