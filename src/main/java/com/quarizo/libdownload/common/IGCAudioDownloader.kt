/*
 * Decides what a download request for an audio turns into: a login redirect, a no-connection
 * toast, a silent skip, a new download, a resume, or just a toast. The choice comes from the
 * status that the download manager holds for the current pid and audio id. The companion reports
 * that status for any audio and turns an AudioEntity into the request model the manager takes. As
 * a lifecycle observer, it adds its listener to the manager on ON_START, and on ON_DESTROY it
 * removes both the listener and itself.
 */
package com.quarizo.libdownload.common

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.DownloadReposeModel
import com.quarizo.core.models.GroupIdHelper
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libdownload.R
import com.quarizo.libdownload.constract.SNDDDownloadListener
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.quarizo.libdownload.model.audioInfoObjToJson

class IGCAudioDownloader : LifecycleObserver {
    private var lifecycle: Lifecycle? = null
    private var listener: SNDDDownloadListener? = null

    init {
        lifecycle?.addObserver(this)
    }

    /**
     * 下载
     */
    fun startAudioDownload(context: Context, bean: AudioEntity) {
        //没登录，去登录
        if (!UserManager.instance.isPhoneLogin) {
            RouterHelper.openRoute(context, "juvenile.dedao.passport", "/passport/v2/login")
            return
        }

        //网络未连接
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showResToast(R.string.dd_download_error_1)
            return
        }

        //类型302对应的状态600，不下载
        if (getAudioStatus(bean.strAudioId, bean.audioType) == 600) {
            return
        }

        // A null record is handled like status -1 and starts a fresh download; if the manager
        // instance is null, every call here does nothing.
        val info = SnddDownloadManager.getInstance()?.downloadAudioInfo(UserManager.getCurrentPid(), bean.strAudioId ?: "")
        if (info != null) {
            // For example, status 300 or 500 resumes the existing task, 100 or 200 only shows
            // dd_add_queue, and 400 shows dd_already_downloaded; any other value, such as 600,
            // does nothing.
            when (info.status) {
                -1 -> {
                    SnddDownloadManager.getInstance()?.startDownload(context, toDownloadRequestModel(bean))
                }
                100 -> ToastUtil.showResToast(R.string.dd_add_queue)
                200 -> ToastUtil.showResToast(R.string.dd_add_queue)
                400 -> {
                    ToastUtil.showResToast(R.string.dd_already_downloaded)
                }
                300 -> SnddDownloadManager.getInstance()?.resume(context, UserManager.getCurrentPid(), bean.strAudioId ?: "", null)
                500 -> SnddDownloadManager.getInstance()?.resume(context, UserManager.getCurrentPid(), bean.strAudioId ?: "", null)
                else -> {
                }
            }
        }else{
            SnddDownloadManager.getInstance()?.startDownload(context, toDownloadRequestModel(bean))
        }
    }

    companion object {
        /**
         * 获取音频下载状态
         */
        @JvmStatic
        fun getAudioStatus(audioId: String, audioType: Int): Int {
            // Type 302 is checked before login, so it yields 600 even for a logged-out user.
            return if (audioType == 302) {
                600
            } else {
                // This return leaves the whole function. Being logged out, a pid of "-1", an empty
                // audio id, a null manager and a missing record all give -1, so a caller cannot
                // tell these cases apart.
                if (!UserManager.instance.isPhoneLogin) {
                    return -1
                }
                val pid = UserManager.getCurrentPid()
                if ("-1" == pid) {
                    -1
                } else {
                    var status: Int = -1
                    if (audioId.isNotEmpty()) {
                        val info: DownloadReposeModel? = SnddDownloadManager.getInstance()?.downloadAudioInfo(pid, audioId)
                        if (info != null) {
                            status = info.status
                        }
                    }

                    status
                }
            }
        }

        /**
         * @param audioEntity 构造audioinfo 模型
         */
        @JvmStatic
        fun toAudioInfoModel(audioEntity: AudioEntity): DownloadAudioinfoModel {
            // Copies only the display fields: article url, covers, the doc and comment switches,
            // and the topic flag.
            val audioinfoModel = DownloadAudioinfoModel()
            audioinfoModel.audioArticleUrl = audioEntity.audioArticleUrl
            audioinfoModel.audioMiniCoverUrl = audioEntity.miniCoverUrl
            audioinfoModel.bookCoverUrl = audioEntity.audioIcon
            audioinfoModel.docSwitch = audioEntity.docSwitch
            audioinfoModel.commentSwitch = audioEntity.commentSwitch
            audioinfoModel.topicFlag = audioEntity.topicFlag
            return audioinfoModel
        }

        /**
         * @param audioEntity 对象转换
         */
        fun toDownloadRequestModel(audioEntity: AudioEntity): DownloadRequestModel {
            // userId is the pid current at call time, so the request is tied to whoever is logged
            // in then.
            val model = DownloadRequestModel()
            model.userId = (UserManager.getCurrentPid())
            model.audioId = (audioEntity.strAudioId)
            model.audioType = (audioEntity.audioType)
            var sid = ""
            try {
                // For type 400, the album id is what GroupIdHelper.splitSecondId returns; if that
                // throws, the whole groupId is used, the same as for every other type.
                sid = if (audioEntity.audioType == 400) {
                    GroupIdHelper.splitSecondId(audioEntity.groupId)
                } else {
                    audioEntity.groupId
                }
            } catch (e: Exception) {
                sid = audioEntity.groupId
            }
            model.albumId = (sid)
            // Empty album info is what cacheAlbumInfo treats as absent.
            model.albumInfo = ("")
            model.audioTitle = (audioEntity.audioName)
            model.audioSize = (audioEntity.audioSize.toFloat())
            model.audioLength = (audioEntity.audioDuration)
            model.audioIndex = (0)
            model.audioUrl = (audioEntity.audioPath)
            // audioInfoObjToJson is an extension property from the model package; it is given the
            // display model built by toAudioInfoModel.
            model.audioInfoObjToJson = toAudioInfoModel(audioEntity)
            return model
        }
    }
    /**
     * This runs only while the observer is attached to a lifecycle; it does nothing while listener
     * is null, and otherwise adds the listener on every ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        listener?.let {
            SnddDownloadManager.getInstance()?.addListener(it)
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Detaching here stops further lifecycle callbacks; the listener is then handed to the
        // manager's removeListener.
        if (lifecycle != null) {
            lifecycle?.removeObserver(this)
        }

        listener?.let {
            SnddDownloadManager.getInstance()?.removeListener(it)
        }
    }
}
