/*
 * ViewModel for the screen listing one album's downloaded audios. getAll reads the current user's
 * download records, keeps the finished ones, sorts them, optionally reverses them, stores the
 * result in stateBean and publishes it. deleteItem and revertSwitch change that stored state and
 * publish it again, so getAll must have built stateBean first or the lateinit access throws.
 * check, getIndex and playAndIntent handle a tap: check decides whether playback is already under
 * way, getIndex finds the tapped audio in a playlist, and playAndIntent plays that index and opens
 * the player.
 */
package com.quarizo.download.ui.albumdownloaded.viewmodel

import android.content.Context
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.ui.albumdownloaded.view.AlbumDownloadActivityStateBean
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.mvvmkit.BaseViewModel
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.albumObject
import com.quarizo.libdownload.model.audioInfoObject
import io.reactivex.Flowable

class AlbumDownloadViewModel(
        private var downLoad: SnddDownloadManager = SnddDownloadManager.getInstance()
) : BaseViewModel<AlbumDownloadActivityStateBean>() {
    /** 是否反序的开关*/
    private var flagRevert: Boolean = false

    /** 该页面的状态维护*/
    private lateinit var stateBean: AlbumDownloadActivityStateBean

    fun setDefaultRevertState(flag: Boolean) {
        flagRevert = flag
    }

    fun getAll(albumId: String) {
        val simpleDownloadAudioInfo =
                downLoad.downloadedAlbumList(UserManager.getCurrentPid(), albumId)
                    ?: return
        // The album comes from the first record that has an albumObject; if the query gave null or
        // no record has one, nothing is published.
        val download = simpleDownloadAudioInfo
                .filter { it.albumObject != null }.firstOrNull()?.albumObject ?: return
        // 400: download completed
        val list = simpleDownloadAudioInfo.filter { it.status == 400 }.sortedWith(
                Comparator<DownloadReposeModel> { o1, o2 ->
                    if (o1.audioInfoObject?.audioSort == o2.audioInfoObject?.audioSort) {
                        (o1.audioInfoObject?.onlineTime!!.div(1000) - o2.audioInfoObject?.onlineTime!!.div(1000)).toInt()
                    } else {
                        // Different audioSort values sort descending, so sort 5 comes before sort
                        // 3; equal sort values compare onlineTime in whole seconds, ascending.
                        o2.audioInfoObject?.audioSort!! - o1.audioInfoObject?.audioSort!!}
                }
        )
        // Reversal is applied after sorting, so the flag always flips the sorted order.
        val wantRevert = if (flagRevert) list.reversed() else list
        stateBean = AlbumDownloadActivityStateBean(download, wantRevert, flagRevert)
        // The lambda captures this instance, so it emits the state built here.
        val temp = stateBean
        syncBindWithLoadingResult(Flowable.fromCallable { temp })
    }

    fun deleteItem(item: AlreadyDownSectionBean) {
        // The download is removed from storage before the in-memory list is filtered.
        SnddDownloadManager.getInstance().deleteAudioById(UserManager.getCurrentPid(), item.alreadyDownSection.audioId)
        val list =
                (stateBean.audios).filterNot { it.audioId.equals(item.alreadyDownSection.audioId) }
        stateBean.audios = list
        syncBindWithLoadingResult(Flowable.fromCallable { stateBean })
    }

    fun revertSwitch() {
        flagRevert = !flagRevert
        // The current list is reversed in place of reloading, so deletions made since getAll
        // remain.
        stateBean.audios = stateBean.audios.reversed()
        stateBean.flagRevert = flagRevert
        sendModify()
    }

    fun sendModify() {
        bindWithLoadingResult(Flowable.fromCallable { stateBean })
    }

    fun transformListToAlreadyDownSectionBean(downloadModel: List<DownloadReposeModel>): List<AlreadyDownSectionBean> {
        return downloadModel.map {
            AlreadyDownSectionBean(it)
        }
    }

    /**
     * Returns false when the tapped audio is the current one and is playing (only opens the
     * player) or in state 5 (opens the player and resumes); true tells the caller to start
     * playback itself.
     */
    fun check(audioId: String, context: Context): Boolean {
        if (AudioPlayerManager.getInstance().isCurrentAudio(audioId)
                && AudioPlayerManager.getInstance().isPlaying
        ) {
            RouterHelper.openRoute(
                    context, "juvenile.dedao.app",
                    "/go/player"
            )
            return false
        }
        // 5: paused
        if (AudioPlayerManager.getInstance().isCurrentAudio(audioId)
                && AudioPlayerManager.getInstance().playerState == 5
        ) {
            RouterHelper.openRoute(
                    context, "juvenile.dedao.app",
                    "/go/player"
            )
            AudioPlayerManager.getInstance().resume()
            return false
        }
        return true
    }

    fun getIndex(playList : Playlist,bean : AlreadyDownSectionBean):Int{
        val list = playList.audioList
        list.forEachIndexed { index, audioEntity ->
            if (bean.alreadyDownSection.audioId == (audioEntity as AudioEntity).strAudioId) {
                return index
            }
        }
        // An audio missing from the playlist falls back to index 0.
        return 0
    }

    fun playAndIntent(context: Context, i: Int,playList : Playlist){
        // The playlist is saved first so that index i is looked up in this list.
        AudioPlayerManager.getInstance().savePlaylist(playList)
        //播放
        AudioPlayerManager.getInstance().skipToPlay(i)
        RouterHelper.openRoute(
                context, "juvenile.dedao.app",
                "/go/player"
        )
    }


}
