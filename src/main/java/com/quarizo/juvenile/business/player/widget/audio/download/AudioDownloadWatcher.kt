/*
 * Keeps a download status view in step with the download state of the audio the player is
 * currently on. A listener registered with the download manager filters each event by the current
 * playlist item's audio id, then redraws the view from the helper's status rather than from the
 * event's own arguments. Call registerListener to start receiving events and unregisterListener to
 * stop; both pass the same listener instance, so removal matches the earlier addition.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.widget.DownloadStatusView
import java.io.File

class AudioDownloadWatcher(
    private val audioHelper: AudioControllerHelper,
    private val ivDownload: DownloadStatusView
) {
    // Only events for the audio that is currently playing are handled.
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) {
            // If the playlist or its current audio is null, the incoming id never equals null, so
            // the event is ignored.
            if (audioId != AudioPlayerManager.getInstance().playlist2?.currentAudio?.strAudioId) {
                return
            }
            updateDownloadStatus()
        }

        override fun onDownloading(audioId: String, progress: Int, curr: Long, total: Long) {
            if (audioId != AudioPlayerManager.getInstance().playlist2?.currentAudio?.strAudioId) {
                return
            }
        }

        override fun onDownloadFinish(audioId: String, file: File?) {
            if (audioId != AudioPlayerManager.getInstance().playlist2?.currentAudio?.strAudioId) {
                return
            }
            updateDownloadStatus()
        }

        override fun onDownloadStopped(audioId: String) {
            if (audioId != AudioPlayerManager.getInstance().playlist2?.currentAudio?.strAudioId) {
                return
            }
            updateDownloadStatus()
        }

        override fun onDownloadError(audioId: String, error: Exception?) {
            if (audioId != AudioPlayerManager.getInstance().playlist2?.currentAudio?.strAudioId) {
                return
            }
            updateDownloadStatus()
        }
    }

    fun updateDownloadStatus() {
        ivDownload.setState(audioHelper.downloadStatus)
        // The helper's status is read twice; the view is disabled only while it equals 600, and
        // any other value leaves it enabled.
        ivDownload.isEnabled = audioHelper.downloadStatus != 600
    }

    fun registerListener() {
        SnddDownloadManager.getInstance().addListener(downloadListener)
    }

    fun unregisterListener() {
        SnddDownloadManager.getInstance().removeListener(downloadListener)
    }
}
