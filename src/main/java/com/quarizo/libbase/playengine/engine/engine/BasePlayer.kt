/*
 * Holds a set of PlayerListener objects and fans player events out to them. A subclass supplies
 * isPlaying and calls the notify methods. Each notifier first offers the call to PatchProxy and
 * skips its own body if that reports the call as supported; otherwise it returns early when no
 * listener is registered. Most notifiers iterate a copy made by ListCopier, so a listener may
 * register or unregister during a callback without altering the set being walked. The trailing
 * one-line methods map engine event names onto these notifiers.
 */
package com.quarizo.libbase.playengine.engine.engine

import com.quarizo.libbase.playengine.engine.listener.PlayerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

abstract class BasePlayer {

    companion object {
        /**
         * Shared by all BasePlayer instances and passed to every PatchProxy.proxy call in this
         * class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, and the
     * order in which listeners are called is not defined.
     */
    private val playerListeners = HashSet<PlayerListener>()

    fun isListenerSetEmpty(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), this,
            changeQuickRedirect, false, 10223,
            arrayOf(), Boolean::class.java
        )
        // When the hook reports support, its result is cast to Boolean and returned without
        // consulting the set.
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return playerListeners.isEmpty()
    }

    fun registerListener(listener: PlayerListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener), this,
                changeQuickRedirect, false, 10224,
                arrayOf(PlayerListener::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null listener is ignored rather than added.
        listener?.apply {
            playerListeners.add(this)
        }
    }

    fun unregisterListener(listener: PlayerListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener), this,
                changeQuickRedirect, false, 10225,
                arrayOf(PlayerListener::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or unregistered listener leaves the set unchanged.
        listener?.apply {
            playerListeners.remove(this)
        }
    }

    /**
     * Each listener receives onInit and then currentPlaylist with the same playlist, finishing
     * both before the next listener is called.
     */
    fun notifyInit(playlist: Playlist) {
        if (PatchProxy.proxy(
                arrayOf<Any>(playlist), this,
                changeQuickRedirect, false, 10226,
                arrayOf(Playlist::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isEmpty()) return

        playerListeners.forEach {
            it.run {
                onInit(playlist)
                currentPlaylist(playlist)
            }
        }
    }

    /**
     * The four values are forwarded unchanged to onProgress on every listener.
     */
    fun notifyProgress(isCache: Boolean, index: Int, cur: Int, duration: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(isCache, index, cur, duration), this,
                changeQuickRedirect, false, 10227,
                arrayOf(java.lang.Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            // The copy is taken once per call. A listener added during this loop first hears the
            // next event, and one removed during it still receives this one.
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onProgress(isCache, index, cur, duration)
            }
        }
    }

    /**
     * Sends currentPlaylist only, without onInit; notifyInit sends both.
     */
    fun notifyCurrentPlaylist(playlist: Playlist) {
        if (PatchProxy.proxy(
                arrayOf<Any>(playlist), this,
                changeQuickRedirect, false, 10228,
                arrayOf(Playlist::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.currentPlaylist(playlist)
            }
        }
    }

    /**
     * Tells listeners that preparation ended; notifyStarted pairs it with notifyPlay.
     */
    fun notifyPreparingEnd() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10229,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onPreparingEnd()
            }
        }
    }

    fun notifySeekEnd() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10230,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onSeekEnd()
            }
        }
    }

    /**
     * onPlay reaches listeners from here directly and from notifyStarted through this method.
     * notifyResume also delivers onPlay, but calls it itself without going through this method.
     */
    fun notifyPlay() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10231,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onPlay()
            }
        }
    }

    /**
     * isPlay is passed through as given. notifyStateChanged feeds it from isPlaying(), and
     * notifyPlayingChanged feeds it from its own argument.
     */
    fun notifyPlayState(isPlay: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(isPlay), this,
                changeQuickRedirect, false, 10232,
                arrayOf(java.lang.Boolean.TYPE), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.isPlay(isPlay)
            }
        }
    }

    /**
     * Sends onPause alone, whereas the matching notifyResume also sends onPlay.
     */
    fun notifyPause() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10233,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onPause()
            }
        }
    }

    fun notifyResume() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10234,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                // Each listener gets onResume followed immediately by onPlay. With listeners A and
                // B, the calls run A.onResume, A.onPlay, B.onResume, B.onPlay, with A and B in set
                // order.
                playerListener.run {
                    onResume()
                    onPlay()
                }
            }
        }
    }

    /**
     * Also reached through notifyLoading.
     */
    fun notifyPreparingStart() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10235,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onPreparingStart()
            }
        }
    }

    fun notifyStop() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10236,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onStop()
            }
        }
    }

    /**
     * The error code reaches onError unchanged; this class attaches no meaning to its value.
     */
    fun notifyError(code: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(code), this,
                changeQuickRedirect, false, 10237,
                arrayOf(Int::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onError(code)
            }
        }
    }

    fun notifyFirst() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10238,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onFirst()
            }
        }
    }

    fun notifyLast() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10239,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onLast()
            }
        }
    }

    fun notifyCompletion(index: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(index), this,
                changeQuickRedirect, false, 10240,
                arrayOf(Int::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onCompletion(index)
            }
        }
    }

    fun notifyListEnd() {
        if (PatchProxy.proxy(
                arrayOf(), this,
                changeQuickRedirect, false, 10241,
                arrayOf(), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (playerListeners.isNotEmpty()) {
            val listenerList: Set<PlayerListener> = ListCopier.copyList(playerListeners)
            for (playerListener in listenerList) {
                playerListener.onListEnd()
            }
        }
    }

    /**
     * Whether the player is playing now; notifyStateChanged reports this value.
     */
    abstract fun isPlaying(): Boolean

    // The engine's event names, each reported through the notifier above that tells listeners of
    // the same event.

    fun notifyLoading() = notifyPreparingStart()

    /**
     * A new playlist was set: listeners get onInit and currentPlaylist.
     */
    fun notifyPlaylistChanged(playlist: Playlist?) {
        // A null playlist is dropped without notifying anyone.
        playlist?.let { notifyInit(it) }
    }

    /**
     * The current entry of the playlist changed.
     */
    fun notifyAudioChanged(playlist: Playlist?) {
        // Null is dropped here too; a non-null playlist reaches only currentPlaylist, not onInit.
        playlist?.let { notifyCurrentPlaylist(it) }
    }

    /**
     * Preparing (or buffering) ended and playback started.
     */
    fun notifyStarted() {
        // This makes two full passes, so every listener gets onPreparingEnd before any gets
        // onPlay. With A and B the order is A.onPreparingEnd, B.onPreparingEnd, A.onPlay,
        // B.onPlay, unlike the interleaving in notifyResume.
        notifyPreparingEnd()
        notifyPlay()
    }

    /**
     * isPlaying() is read at the moment of this call, so a state change made after the call is not
     * reported by it.
     */
    fun notifyStateChanged() = notifyPlayState(isPlaying())

    fun notifyPlayingChanged(playing: Boolean) = notifyPlayState(playing)

    fun notifyPaused() = notifyPause()

    /**
     * A resume also delivers onPlay to each listener, through notifyResume.
     */
    fun notifyResumed() = notifyResume()

    fun notifyStopped() = notifyStop()

    fun notifyNoPrevious() = notifyFirst()

    fun notifyNoNext() = notifyLast()

    fun notifyPlaybackFinished() = notifyListEnd()

    fun notifySeekComplete() = notifySeekEnd()
}
