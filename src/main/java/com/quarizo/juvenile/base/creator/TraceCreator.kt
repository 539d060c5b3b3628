package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

/**
 * Starts page tracing: every resumed screen (and tab fragment) reports its route as a page event.
 */
class TraceCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Screens resumed before this call are not traced.
        PageTraceHelper.initTracking(application)
    }
}
