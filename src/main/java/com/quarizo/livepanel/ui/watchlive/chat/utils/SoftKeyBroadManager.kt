package com.quarizo.livepanel.ui.watchlive.chat.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a root view's visible height to tell when the soft keyboard opens (the visible part shrinks
 * by more than a quarter of the root) or closes, and reports it to the listeners.
 */
class SoftKeyBroadManager(private val activityRootView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)

        fun onSoftKeyboardClosed()
    }

    private val listeners = mutableListOf<SoftKeyboardStateListener>()

    var isSoftKeyboardOpened = false
        private set

    var lastSoftKeyboardHeightInPx = 0
        private set

    init {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        activityRootView.getWindowVisibleDisplayFrame(r)
        val rootHeight = activityRootView.rootView.height
        // The height hidden from the visible frame. For example, root 2000 px and frame 1200 px
        // give 800, which is above 500, so the keyboard counts as open.
        val heightDiff = rootHeight - (r.bottom - r.top)
        // Each state is reported once: open only from closed, closed only from open.
        if (!isSoftKeyboardOpened && rootHeight > 0 && heightDiff > rootHeight / 4) {
            isSoftKeyboardOpened = true
            lastSoftKeyboardHeightInPx = heightDiff
            // Copied first, so a listener may remove itself while it is being told.
            listeners.toList().forEach { it.onSoftKeyboardOpened(heightDiff) }
        } else if (isSoftKeyboardOpened && heightDiff < rootHeight / 4) {
            isSoftKeyboardOpened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
    }
}
