/*
 * Shows the player's current playlist as a dialog anchored to the bottom of the screen, with one
 * row per AudioEntity. On each onStart it builds the RecyclerView and copies the audios from
 * PlayerManager's playlist into playList. It also registers a player listener and a download
 * listener, and onStop removes both. Player preparing events move the highlighted row by tracking
 * currentIndex, while download events refresh the row whose strAudioId matches. If the player has
 * no usable playlist, the dialog dismisses itself.
 */
package com.quarizo.juvenile.business.player

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import com.quarizo.onClick
import com.quarizo.core.models.AudioEntity
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.holder.PlayListViewBinder
import com.quarizo.libbase.adapter.DDMultiTypeAdapter
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp
import com.quarizo.utils.getScreenHeightPixels
import com.quarizo.utils.getScreenWidthPixels
import java.io.File

class PlayListDialog(context: Context) : Dialog(context) {
    /**
     * The binder's first callback stores the tapped row's index as currentIndex, and its second
     * callback dismisses the dialog.
     */
    private val playAdapter  by lazy {
        DDMultiTypeAdapter().apply {
            register(
                AudioEntity::class.java,
                PlayListViewBinder({
                    currentIndex = it
                }, {
                    dismiss()
                })
            )
        }
    }

    /**
     * setupViews hands this same instance to the adapter, and loadPlayList then changes it in
     * place, so the adapter only learns of changes through notify calls.
     */
    private val playList by lazy {
        EmptyListFactory.createEmptyList()
    }

    // 记录当前index
    private var currentIndex: Int = -1

    private val playerListener = object : PlayerListenerAdapter() {
        override fun onPreparingStart() {
            // The previously current row is refreshed alongside the newly preparing one, which
            // then becomes current; -1 means no row is known yet.
            val index = findIndex(PreparingStartPredicate::isAudioPlaying)
            if (index != null) {
                if (currentIndex >= 0) {
                    playAdapter.notifyItemChanged(currentIndex)
                }
                playAdapter.notifyItemChanged(index)
                currentIndex = index
            }
        }
    }

    /**
     * Start, finish, stop and error each redraw the matching row, while progress ticks are
     * ignored, so downloading causes no redraw per tick.
     */
    private val downloadListener = object : SNDDDownloadListener {
        override fun onDownloadStart(audioId: String) = updateItem(audioId)

        override fun onDownloadFinish(audioId: String, file: File?) = updateItem(audioId)

        override fun onDownloadStopped(audioId: String) = updateItem(audioId)

        override fun onDownloadError(
            audioId: String,
            error: Exception?
        ) = updateItem(audioId)

        override fun onDownloading(
            audioId: String,
            progress: Int,
            downloadCurrentSize: Long,
            fileTotalSize: Long
        ) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_play_list)
        window?.attributes?.width = getScreenWidthPixels(context)
        // Subtracting 210.getDp() from the screen height keeps the dialog short of the full
        // screen.
        window?.attributes?.height = getScreenHeightPixels(context) - 210.getDp()
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.windowAnimations = R.style.Animation_Design_BottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // setupViews must run before loadPlayList, because loadPlayList scrolls the RecyclerView
        // and that scroll relies on the layout manager set here.
        setupViews()
        loadPlayList()
        PlayerManager.getInstance().addListener2(playerListener)
        SnddDownloadManager.getInstance().addListener(downloadListener)
    }

    override fun onStop() {
        // The listeners are removed here so the shared managers stop calling into a stopped
        // dialog, and onStart adds them back, so each start/stop pair registers them once.
        PlayerManager.getInstance().removeListener2(playerListener)
        SnddDownloadManager.getInstance().removeListener(downloadListener)
        super.onStop()
    }

    private fun setupViews() {
        findViewById<IGCTextView>(R.id.closeBtn).onClick {
            dismiss()
        }

        // This runs on every onStart, so the layout manager and adapter are assigned again each
        // time the dialog is shown.
        findViewById<RecyclerView>(R.id.playRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@PlayListDialog.context)
            adapter = playAdapter
        }.also {
            playAdapter.setItems(playList)
        }
    }

    private fun loadPlayList() {
        val list = getPlaylistOrNull()
        if (list == null) {
            dismiss()
            return
        }
        // playList is cleared first, so items from an earlier onStart are replaced by these
        // entries.
        playList.clear()
        playList.addAll(list)
        playAdapter.notifyDataSetChanged()
        // Only the first entry the player reports as current is used; if none matches,
        // currentIndex keeps its earlier value and no scroll happens.
        findIndex(AudioPlayingPredicate::isAudioPlaying)?.let { index ->
            currentIndex = index
            findViewById<RecyclerView>(R.id.playRecyclerView).scrollToPosition(index)
        }
    }

    /**
     * Returns null when PlayerManager has no playlist, the playlist reports isEmpty, or its audios
     * list is null or empty; otherwise it returns that audios list itself.
     */
    private fun getPlaylistOrNull(): List<AudioEntity>? =
        PlayerManager.getInstance().playlist?.let {
            if (!it.isEmpty() && it.audios != null && it.audios.isNotEmpty()) {
                it.audios
            } else {
                null
            }
        }

    /**
     * Only the first row whose strAudioId equals audioId is redrawn, and ids not in the list
     * change nothing.
     */
    private fun updateItem(audioId: String) {
        findIndex(AudioIdMatcher(audioId)::matchesAudioId)?.let {
            playAdapter.notifyItemChanged(it)
        }
    }

    /**
     * Turns indexOfFirst's -1 into null so callers can use ?.let; for example, ids [a, b] with a
     * predicate matching b give 1, and a predicate matching neither gives null.
     */
    private fun findIndex(predicate: (String) -> Boolean): Int? =
        playList.indexOfFirst { predicate.invoke(it.strAudioId) }.let {
            if (it == -1) {
                null
            } else {
                it
            }
        }

    // Predicate helper objects
    private object PreparingStartPredicate {
        fun isAudioPlaying(audioId: String): Boolean =
            PlayerManager.getInstance().isCurrentAudio(audioId)
    }

    /**
     * Same check as PreparingStartPredicate; both ask PlayerManager.isCurrentAudio.
     */
    private object AudioPlayingPredicate {
        fun isAudioPlaying(audioId: String): Boolean =
            PlayerManager.getInstance().isCurrentAudio(audioId)
    }

    private class AudioIdMatcher(private val audioId: String) {
        fun matchesAudioId(other: String): Boolean =
            audioId == other
    }

    // Utility object
    private object EmptyListFactory {
        fun createEmptyList(): MutableList<AudioEntity> =
            ArrayList()
    }
}
