/*
 * Turns a list of free-section audio into a player playlist and keeps the player in step with it.
 * playEntity builds a Playlist through buildPlaylist, which first rewrites each entity's
 * player-facing fields from its server fields. It then either resumes the current audio or saves
 * the playlist and skips to the tapped entry. Every call ends with refreshPlaylist, which fetches
 * the server's free list asynchronously and, if the player is still on an audio tagged with the
 * free group id, swaps in the fetched playlist at that audio's position. Each method first hands
 * the call to PatchProxy and returns its result when it reports the call as supported.
 */
package com.quarizo.feature.home.view

import com.quarizo.core.models.AudioEntity
import com.quarizo.feature.home.model.bean.BroadcastCaptainBean
import com.quarizo.feature.home.model.service.HomeService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.statistics.report.ReportHomeBroadcast
import com.quarizo.libbase.utils.ListUtils
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 首页免费专区音频的播放列表管理
 */
class BroadcastPlaylistManager private constructor() {

    /**
     * Request path passed to brodCastCaptain in refreshPlaylist; its query string is sent as it
     * stands.
     */
    private val freeListUrl: String = "app-api-free-server/white/frees.json?sortType=0&requestFlag=5&home=0&pageSize=-1"

    /**
     * Written into the groupId of every normalized entity, and later compared with the current
     * audio's groupId to tell whether the player is still in this list.
     */
    private val freeGroupId: String = "0"

    private val freeAlbumName: String = "免费专区"

    private var playerManager: PlayerManager = PlayerManager.getInstance()

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private var sInstance: BroadcastPlaylistManager? = null

        // Creates the single instance on first access; the getter is synchronized so two threads
        // calling it at once cannot each create one.
        @get:Synchronized
        val instance: BroadcastPlaylistManager
            get() {
                val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4621, arrayOfNulls<Class<*>>(0), BroadcastPlaylistManager::class.java)
                if (result.isSupported) {
                    return result.result as BroadcastPlaylistManager
                }
                if (sInstance == null) {
                    sInstance = BroadcastPlaylistManager()
                }
                return sInstance!!
            }
    }

    /**
     * Plays item inside audioList. The entities of audioList are mutated by normalization before
     * use. Both branches end in refreshPlaylist, so a server fetch follows every call.
     */
    fun playEntity(item: AudioEntity, audioList: List<AudioEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(item, audioList), this, changeQuickRedirect, false, 4615, arrayOf(AudioEntity::class.java, MutableList::class.java), Void.TYPE).isSupported) return

        val playlist = buildPlaylist(audioList)
        if (PlayerManager.getInstance().isCurrentAudio(item.audioPid)) {
            if (!PlayerManager.getInstance().isPlaying2) {
                PlayerManager.getInstance().play2()
            }
            // If this audio is already current, a paused player is resumed. The saved playlist is
            // replaced only when it has fewer entries than the new one and contains the current
            // audio, which stays selected.
            if (PlayerManager.getInstance().getPlaylist2().getAudioEntities().size < playlist.getmAudioEntities().size) {
                // Example: the saved list has 3 entries and the new one 10; if item sits at index
                // 6, the new list is saved with index 6 selected, so playback keeps its place. If
                // item is not found, the smaller saved list is kept.
                val currentIndex = playlist.getmAudioEntities().indexOfFirst { it.strAudioId == item.audioPid }
                if (currentIndex != -1) {
                    playlist.setSelectedIndex(currentIndex)
                    PlayerManager.getInstance().savePlaylist(playlist)
                }
            }
        } else {
            // The last matching entry wins; if none matches, index 0 is played.
            var selectedIndex = 0
            for ((i, value) in playlist.getmAudioEntities().withIndex()) {
                if (value.strAudioId.equals(item.strAudioId)) {
                    selectedIndex = i
                }
            }
            // The index was computed against this playlist, so it is saved before the skip.
            PlayerManager.getInstance().savePlaylist(playlist)
            PlayerManager.getInstance().skipToPlay2(selectedIndex)

            // Read after the skip, so the report names whatever the player now treats as current;
            // nothing is reported when it is null.
            val currentAudio = PlayerManager.getInstance().currentAudio
            if (currentAudio != null) {
                Reporter.of(ReportHomeBroadcast::class.java).report(currentAudio.audioName, currentAudio.strAudioId, "play")
            }
        }
        refreshPlaylist(playlist.getmAudioEntities())
    }

    /**
     * Entities are normalized before being set on the album, so the playlist receives ids, names
     * and paths already filled.
     */
    private fun buildPlaylist(list: List<AudioEntity>): Playlist {
        val result = PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 4618, arrayOf(MutableList::class.java), Playlist::class.java)
        if (result.isSupported) return result.result as Playlist

        val album = AlbumEntity()
        album.setAlbumName(freeAlbumName)
        normalizeAudioEntities(list)
        album.setAudioEntities(list)

        val playlist = Playlist()
        playlist.loadAlbum(album)
        return playlist
    }

    /**
     * Copies each server field into the field the player reads, so audioPid "123" gives id 123 and
     * strAudioId "123". A pid that does not parse leaves id unchanged; the exception is swallowed
     * and the remaining fields are still set. Every entity gets the same group id and title, and
     * the current time as last access.
     */
    private fun normalizeAudioEntities(audioEntities: List<AudioEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(audioEntities), this, changeQuickRedirect, false, 4619, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return

        for (entity in audioEntities) {
            try {
                entity.id = java.lang.Long.parseLong(entity.audioPid)
            } catch (e: Exception) {
            }

            entity.strAudioId = entity.audioPid
            entity.audioName = entity.audioTitle
            entity.audioPath = entity.audioUrl
            entity.audioIcon = entity.bookCoverUrl
            entity.setAlbumTeller(entity.audioTeller)
            entity.setManuscript(entity.audioArticleUrl)
            entity.setIsFree(entity.audioFree)
            entity.audioType = entity.currentType
            entity.groupId = freeGroupId
            entity.groupTitle = "少年头条"
            entity.setLastAccessTime(System.currentTimeMillis())
        }
    }

    private fun refreshPlaylist(playlist: List<AudioEntity>) {
        if (PatchProxy.proxy(arrayOf<Any>(playlist), this, changeQuickRedirect, false, 4620, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return

        val service = ServiceFactory.createService(HomeService::class.java, ApiConfig.baseUrl)
        NetRequestUtils.request(AppDelegate.getContext(), service.brodCastCaptain(freeListUrl), Consumer<BroadcastCaptainBean> { data ->
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 4622, arrayOf(BroadcastCaptainBean::class.java), Void.TYPE).isSupported) {
                return@Consumer
            }

            // Null data, a null allFreeList, or a null or empty list all leave the player
            // untouched.
            if (data == null || data.allFreeList == null) return@Consumer

            val freeList = data.allFreeList.list ?: return@Consumer

            if (ListUtils.isEmpty(freeList)) return@Consumer

            // Built before the current-audio checks, so the fetched entities are normalized even
            // when the result is then discarded.
            val newPlaylist = buildPlaylist(freeList)
            val current = PlayerManager.getInstance().currentAudio ?: return@Consumer
            // 当前播放的是免费专区音频时，用新列表替换播放列表并保持当前位置
            if (freeGroupId != current.groupId) return@Consumer

            // Index of the first entity whose strAudioId equals the current audio's. If the
            // current audio is missing from the fetched list, nothing is saved and the old
            // playlist stays.
            var newIndex = -1
            for (audio in newPlaylist.getmAudioEntities()) {
                if (audio.strAudioId == PlayerManager.getInstance().currentAudio?.strAudioId) {
                    newIndex = newPlaylist.getmAudioEntities().indexOf(audio)
                    break
                }
            }

            if (newIndex != -1) {
                newPlaylist.setSelectedIndex(newIndex)
                PlayerManager.getInstance().savePlaylist(newPlaylist)
            }
        }, ErrorConsumer(AppDelegate.getContext(), BroadcastPlaylistManager.BroadcastErrorListener()))
    }

    /**
     * Handed to ErrorConsumer for request failures; it declares nothing beyond
     * CommonErrorListener.
     */
    class BroadcastErrorListener : CommonErrorListener()
}
