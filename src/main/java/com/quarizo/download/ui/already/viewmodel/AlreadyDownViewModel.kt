/*
 * Loads a user's finished downloads, reshapes them into album and section beans, and sends
 * playback to the player screen. getAlreadyDownData keeps the manager's copied entries with status
 * 400. It throws a "没有数据" throwable when none remain, and the init block turns that message into
 * NoDataFailure. findDeplicateCount builds one bean per album with its entry count, and
 * findCompleteDownLoad lists entries from the end. check, getIndex and playAndIntent decide
 * whether to start playback, pick the start index, and then start it.
 */
package com.quarizo.download.ui.already.viewmodel

import android.content.Context
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.download.ui.already.model.AlreadyDownAlbumBean
import com.quarizo.download.ui.already.model.AlreadyDownSectionBean
import com.quarizo.libbase.mvvmkit.BaseViewModel
import com.quarizo.libbase.mvvmkit.RxFailure
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libdownload.core.SnddDownloadManager
import io.reactivex.Flowable
import java.util.ArrayList
import kotlin.math.min

class AlreadyDownViewModel @JvmOverloads constructor(private var downLoad: SnddDownloadManager = SnddDownloadManager.getInstance()) : BaseViewModel<List<DownloadReposeModel>>() {

    /**
     * Failure type that separates the "no data" case from other load errors.
     */
    class NoDataFailure<T>(e: Throwable) : RxFailure<T>(e)

    init {
        //信息流错误时分发
        extendFailure {
            // Only the exact message thrown by getAlreadyDownData matches; any other error returns
            // null and gets no NoDataFailure.
            if (it.message == "没有数据") {
                NoDataFailure(it)
            } else {
                null
            }
        }
    }

    fun getAlreadyDownData(userId: String) {
        val observable = Flowable.fromCallable {
            // A null list and a list with no status-400 entries end in the same throwable.
            downLoad.downloadListWithCopy(userId)?.filter {
                it.status == 400
            }?.apply {
                if (this.isEmpty()) {
                    throw Throwable("没有数据")
                }
            } ?: throw Throwable("没有数据")
        }
        syncBindWithLoadingResult(observable)
    }

    fun deleteDownLoadAlbum(userId: String, albumBean: AlreadyDownAlbumBean) {
        downLoad.deleteAlbumList(userId, albumBean.alreadyDownAlbum.albumId ?: "")
    }

    /**
     * 首先去重
     */
    private fun removeDuplicateDownLoad(downloadModel: List<DownloadReposeModel>): ArrayList<AlreadyDownAlbumBean> {
        val list = ArrayList<AlreadyDownAlbumBean>()
        downloadModel.forEach {
            list.add(AlreadyDownAlbumBean(it, 0))
        }

        // distinctBy keeps the first bean per albumId, so albums follow first-appearance order;
        // all null albumIds share one key.
        return ArrayList(list.distinctBy { it.alreadyDownAlbum.albumId })
    }

    /**
     * 已缓存详情页
     * @param isTopThree  是否只需要最近三条
     */
    fun findCompleteDownLoad(downloadModel: List<DownloadReposeModel>, isTopThree: Boolean): List<AlreadyDownSectionBean> {
        val list = ArrayList<AlreadyDownSectionBean>()
        // asReversed puts the last entries first; with 5 entries and isTopThree, the result holds
        // entries 5, 4 and 3.
        val size = if (isTopThree) min(downloadModel.size, 3) else downloadModel.size
        downloadModel.asReversed().subList(0, size).forEach {
            list.add(AlreadyDownSectionBean(it))
        }
        return list
    }

    /**
     * 获取已缓存数量之前，去重
     */
    fun findDeplicateCount(downloadModel: List<DownloadReposeModel>): List<AlreadyDownAlbumBean> {
        val removeDuplicateDownLoad = removeDuplicateDownLoad(downloadModel)
        val list = ArrayList<AlreadyDownAlbumBean>()
        removeDuplicateDownLoad.forEach {
            // Counts come from scanning the full list once per album; albums A and B over [A, B,
            // A] get sizes 2 and 1.
            it.size = downloadModel.filter { download ->
                it.alreadyDownAlbum.albumId == download.albumId
            }.size
            list.add(it)
        }
        // The reversed view puts the album seen first at the end.
        return list.asReversed()
    }

    fun check(audioId: String, context: Context): Boolean {
        // A current, playing audio opens the player and returns false; a current audio in state 5
        // also resumes. Returning true means nothing was handled here.
        if (PlayerManager.getInstance().isCurrentAudio(audioId)) {
            if (PlayerManager.getInstance().isPlaying2) {
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
                return false
            }
        }
        if (PlayerManager.getInstance().isCurrentAudio(audioId)) {
            if (PlayerManager.getInstance().playerState == 5) {
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
                PlayerManager.getInstance().resume()
                return false
            }
        }
        return true
    }

    fun getIndex(playList: Playlist, bean: AlreadyDownSectionBean): Int {
        val size = playList.audioList.size
        var index = 0
        // An audio that is not found returns 0, the same as a match at the first track.
        for (i in 0 until size) {
            if (bean.alreadyDownSection.audioId == playList.audioList[i].strAudioId) {
                index = i
                break
            }
        }
        return index
    }

    fun playAndIntent(context: Context, i: Int, playList: Playlist) {
        val instance = PlayerManager.getInstance()
        // The playlist is saved before skipping so that index i refers to this playlist.
        instance.savePlaylist(playList)
        PlayerManager.getInstance().skipToPlay2(i)
        RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
    }
}
