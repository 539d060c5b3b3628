/*
 * Touch callback for a pass-through view that relays each MotionEvent to the listener held in
 * SubjectiveSubmitActivity's static dispatchTouchListener.
 */
package com.quarizo.exercises.subjective.view.submit

import android.view.MotionEvent
import com.quarizo.bizwidget.TouchPassThroughtView

/**
 * Forwards touches that pass through the view to the activity's static listener; they are dropped
 * while it is null.
 */
class PassThroughTouchForwarder internal constructor() : TouchPassThroughtView.ITouchPassThroughtEvent {
    override fun onTouchEvent(event: MotionEvent) {
        // Read again on every event, so a listener set or cleared later takes effect on the next
        // touch.
        val dispatchTouchListener = SubjectiveSubmitActivity.dispatchTouchListener
        dispatchTouchListener?.onDispatchTouch(event)
    }
}
