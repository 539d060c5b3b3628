package com.quarizo.libbase.task

import android.os.Handler
import android.os.Looper

/**
 * Runs small pieces of work later on the main thread.
 */
object TaskHelper {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on the main thread after [delayMillis] milliseconds. */
    @JvmStatic
    fun runDelayed(delayMillis: Long, task: () -> Unit) {
        mainHandler.postDelayed({ task() }, delayMillis)
    }
}
