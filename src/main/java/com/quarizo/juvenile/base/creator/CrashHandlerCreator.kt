package com.quarizo.juvenile.base.creator

import android.content.Context
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libdata.manager.ManagerRegistry

/**
 * Installs [CrashRecorder] in front of the current default handler, so every crash is counted in
 * the crash store before the platform handles it.
 */
class CrashHandlerCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // A second init returns here, so the recorder never wraps itself and never counts one
        // crash twice.
        if (previous is CrashRecorder) {
            return
        }
        Thread.setDefaultUncaughtExceptionHandler(CrashRecorder(application.applicationContext, previous))
    }

    /**
     * Records each crash: crashes less than [REPEAT_WINDOW_MS] after the previous one raise the
     * count, a later one (or one dated before it) starts it again at 1. The first crash ever
     * clears the "first" flag. The crash is then passed on to the handler installed before.
     */
    class CrashRecorder(
        private val context: Context,
        private val next: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        companion object {
            const val REPEAT_WINDOW_MS = 60_000L
        }

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            // A failure while recording is swallowed, so the crash still reaches the next handler.
            try {
                record(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no earlier handler, nothing runs after recording.
            next?.uncaughtException(thread, throwable)
        }

        fun record(now: Long) {
            val store = ManagerRegistry.getCrashStore(context)
            // E.g. last crash at 100000: now 159999 adds one, while now 160000 or 99999 restarts
            // at 1. The very first crash is always 1.
            val count = if (!store.isCrashFirst() && now - store.getCrashTime() in 0 until REPEAT_WINDOW_MS) {
                store.getCrashCount() + 1
            } else {
                1
            }
            store.setCrashCount(count)
            store.setCrashTime(now)
            store.setCrashFirst(false)
        }
    }
}
