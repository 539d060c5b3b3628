package com.quarizo.readplan.view.study

import com.quarizo.readplan.event.ReadPlanStudyGuideEvent
import org.greenrobot.eventbus.EventBus

/**
 * Run once the first book's tasks are laid out: asks the study page to show its first-visit guide
 * (the progress bar, then the audio tab).
 */
class StudyScrollRunnable : Runnable {
    override fun run() {
        // Each run posts a new event, so each run asks for the guide again.
        EventBus.getDefault().post(ReadPlanStudyGuideEvent())
    }
}
