package com.quarizo.livepanel.ui.watchlive.activity

import com.baijiahulian.livecore.context.LiveRoom
import com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener

/**
 * Follows the user's application to speak in [liveRoom]: while it waits the presenter's
 * speakApplyPending is set; when the room reports that no one answered it in time, the application
 * is withdrawn and the presenter goes back to "not speaking".
 */
class PptStopHandler(private val liveRoom: LiveRoom?, private val presenter: ActivityPresenter) : OnSpeakApplyCountDownListener {

    init {
        // Pending only when there is a room to apply in. With a null room nothing is waiting.
        presenter.speakApplyPending = liveRoom != null
    }

    override fun onTimeOut() {
        // No answer came in time, so the application is over.
        presenter.speakApplyPending = false
        presenter.resetSpeakState()
    }
}
