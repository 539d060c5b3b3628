/*
 * Backs the audio player's controls: downloading, the playlist dialog, play/pause toggling,
 * stopping, opening the article and loading slides, all through the PlayerManager singleton. A
 * download click checks for a playlist, a login and a network connection, then branches on the
 * status from getDownloadStatus. A new download either runs DownloadRequestBuilder at once or
 * first passes a purchase check. Success of that check goes to DownloadStartConsumer, and its
 * ApiException goes to ErrorToastConsumer. Every Rx subscription made here is added to one
 * CompositeDisposable.
 */
package com.quarizo.juvenile.business.player.widget.audio.download

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quarizo.core.exception.ApiException
import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.GroupIdHelper
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.PlayListDialog
import com.quarizo.juvenile.business.player.widget.audio.viewholder.PPTBean
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.planhelper.ReadPlanManager
import com.quarizo.libdownload.core.SnddDownloadManager
import com.quarizo.libdownload.model.DownloadAudioinfoModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AudioControllerHelper(val context: Context) {

    /**
     * Audio id of the latest loadPpt call. A later call with the same id returns without a
     * request.
     */
    private var lastPptAudioId: String? = null
    private val disposables = CompositeDisposable()
    private val baseService: DDBaseService = ServiceFactory.createService(DDBaseService::class.java, ApiConfig.BASE_URL)
    private val service = ServiceFactory.createService(DDService::class.java, ApiConfig.BASE_URL)

    fun onDownloadClick() {
        val player = PlayerManager.getInstance()
        // With no playlist there is nothing to download, so the error toast is shown and the click
        // ends.
        val playList = player.playlist2 ?: run {
            ToastUtil.showToast(context.getString(R.string.dd_download_error))
            return
        }
        val currentAudio = playList.currentAudio
        val album = playList.album
        // Id sent to the purchase check. For audioType 400 it is the first part of groupId, taken
        // by GroupIdHelper. Otherwise it is the album id, or groupId when the album id is 0. If
        // splitting throws, the raw groupId is used.
        val albumId = try {
                if (currentAudio?.audioType == 400) {
                    GroupIdHelper.splitFirstId(currentAudio.groupId)
                } else {
                    if (album.albumId != 0L) {
                        album.albumId.toString()
                    } else {
                        currentAudio?.groupId
                    }
                }
        } catch (ex: Exception) {
            currentAudio?.groupId
        }
        // Built before the login and network checks, but only run later: either directly, or once
        // the purchase check succeeds.
        val request = DownloadRequestBuilder(currentAudio, album)
        if (!UserManager.isLoggedIn()) {
            RouterHelper.openRoute(context, "juvenile.dedao.passport", "/passport/v2/login")
            return
        }
        if (NetworkUtils.isConnected().not()) {
            ToastUtil.showToast(context.getString(R.string.dd_download_error_1))
            return
        }
        // Example: a status of 400 only shows a toast. A status of -1, meaning no record or no
        // login, or 600, meaning audio type 302, falls to the else branch.
        when (getDownloadStatus()) {
            100, 200 -> {
                ToastUtil.showToast(context.getString(R.string.dd_add_queue))
            }

            300, 500 -> {
                // Resumes under the current user's pid. If the current audio or its strAudioId is
                // null, nothing happens.
                currentAudio?.strAudioId?.let { resumeDownload(UserManager.getCurrentPid(), it) }
            }

            400 -> {
                ToastUtil.showToast(context.getString(R.string.dd_already_downloaded))
            }

            else -> {
                // Because && binds tighter than ||, this means a non-null audio of type 300 or
                // 301. Those types skip the purchase check.
                if (currentAudio != null && currentAudio.audioType == 301 || (currentAudio != null && currentAudio.audioType == 300)) {
                    request()
                } else {
                    //先校验是否已购买，再开始下载
                    val disposable = Observable.just(albumId)
                        .flatMap { id ->
                            val albumId = if (currentAudio?.audioType == 400) {//读本优先用阅读计划id，没有时用原id
                                // Falls back to the incoming id when there is no plan info or no
                                // readPlanId.
                                val readPlanId = ReadPlanManager.getCurrentPlanInfo()?.readPlanId ?: id
                                readPlanId.toString()
                            } else {
                                id
                            }
                            // When there is no current audio, the type is sent as 0.
                            baseService.checkProductIfBuy(albumId, currentAudio?.audioType ?: 0)
                        }
                        .map {

                            // Both failures become ApiExceptions, so ErrorToastConsumer shows
                            // their messages. On success the map emits Unit, which
                            // DownloadStartConsumer ignores.
                            if (it.body()?.data == null) {
                                throw ApiException(300, context.getString(R.string.dd_download_error_1))
                            }

                            if (it.body()!!.data.ifBuy == 0) {
                                throw ApiException(400, context.getString(R.string.dd_download_un_purchase))
                            }

                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadStartConsumer(request), ErrorToastConsumer)
                    disposables.add(disposable)
                }
            }
        }
    }

    fun showPlayerDialog() {
        PlayListDialog(context).show()
    }

    fun pausePlayback() {
        val player = PlayerManager.getInstance()
        player.pause2()
    }

    //按当前播放状态切换
    fun togglePlayState() {
        val player = PlayerManager.getInstance()
        if (player.isPlaying2() && player.playerState == 4) {
            PlayerManager.getInstance().pause2()
            return
        }
        if (!player.isPlaying2() && player.playerState == 5) {
            PlayerManager.getInstance().resume()
            return
        }
        if (!player.isPlaying2() && player.playerState == 10) {
            PlayerManager.getInstance().play2()
            return
        }
        // State -1 never falls through to the buffering or state-8 checks, even while the player
        // is playing.
        if (player.playerState == -1) {
            if (!player.isPlaying2()) {
                PlayerManager.getInstance().play2()
            }
            return
        }
        // States 0 to 3 use bufferingPause rather than pause2.
        if (player.playerState == 2
                || player.playerState == 1
                || player.playerState == 3
                || player.playerState == 0) {
            PlayerManager.getInstance().bufferingPause()
            return
        }
        // Only a player that is not playing and is in state 8 reaches play2. For example, state 8
        // while playing, or state 6, ends here with no action.
        if (player.isPlaying2() || player.playerState != 8) {
            return
        }
        PlayerManager.getInstance().play2()
    }

    fun stopPlayback() {
        val player = PlayerManager.getInstance()
        player.stop()
    }

    fun openArticle() {
        // An article is opened only when the current audio has a non-empty audioArticleUrl.
        // Otherwise a toast is shown.
        if (PlayerManager.getInstance().currentPlayingAudio != null && !TextUtils.isEmpty(PlayerManager.getInstance().currentPlayingAudio!!.audioArticleUrl)) {
            val url = PlayerManager.getInstance().currentPlayingAudio!!.audioArticleUrl
            val bundle = Bundle()
            // The "/go/h5" route reads the URL from the "params_url" key.
            bundle.putString("params_url", url)
            RouterHelper.openRouteWithBundle(context, "juvenile.dedao.app", "/go/h5", bundle)
        } else {
            ToastUtil.showToast("暂无文稿信息")
        }
    }

    fun loadPpt(audioId: String,
                pptFlow: (List<PPTBean>) -> Unit,
                originFlow: () -> Unit) {
        // Stops repeated requests for the slides that were just requested.
        if (lastPptAudioId != null && lastPptAudioId == audioId) {
            return
        }
        // The id is stored before the request, so a later call with the same id returns whether or
        // not this request succeeds.
        lastPptAudioId = audioId
        val disposable = service.playerPPT(audioId)
            .unwrapDataChecked()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PptListConsumer(pptFlow), Consumer<Throwable> {
                //ppt接口失败时改用备用加载
                loadPptFromCache(audioId, pptFlow, originFlow)
            })
        disposables.add(disposable)
    }

    private fun loadPptFromCache(audioId: String, pptFlow: (List<PPTBean>) -> Unit,
                                 originFlow: () -> Unit) {
        // No scheduler is set, so the callable runs on the thread that calls this method. Its
        // errors reach ErrorConsumer, which holds originFlow.
        val disposable = Observable.fromCallable(LocalPptJsonLoader(audioId))
            .subscribe(PptResultConsumer(pptFlow), ErrorConsumer(originFlow))
        disposables.add(disposable)
    }

    fun getDownloadStatus(): Int {
        // Stays -1 when there is no valid user id, no audio id, or no stored download record.
        var status = -1
        val userId = UserManager.getCurrentPid()
        val player = PlayerManager.getInstance()
        val audioId = player.currentAudioId
        // Audio type 302 returns 600 even before the login check.
        if (player.currentAudioType == 302) {
            return 600
        }
        if (!UserManager.isLoggedIn()) {
            return -1
        }
        if ("-1" != userId && !TextUtils.isEmpty(audioId)) {

            if (!TextUtils.isEmpty(audioId)) {
                val downloadModel = SnddDownloadManager.getInstance().downloadAudioInfo(userId, audioId!!)
                if (downloadModel != null) {
                    status = downloadModel.status
                }
            }
        }
        return status
    }

    /**
     * Implements a function type, so onDownloadClick can run it as request().
     * DownloadStartConsumer calls submitDownload directly.
     */
    inner class DownloadRequestBuilder(private val audioEntity: AudioEntity?,
                                       private val album: AlbumEntity?
    ) : () -> Unit {

        override fun invoke() {
            submitDownload()
        }

        fun submitDownload() {
            val model = DownloadRequestModel().apply {
                userId = UserManager.getCurrentPid()
                audioId = audioEntity?.strAudioId
                audioType = audioEntity?.audioType ?: 0
                // For type 400 the second part of groupId is stored, while the purchase check used
                // the first part. If splitting throws, the album id is used.
                albumId = try {
                    if (audioType == 400) {
                        audioEntity?.groupId?.let { GroupIdHelper.splitSecondId(it) }
                    } else {
                        album!!.albumId.toString()
                    }
                } catch (ex: Exception) {
                    album!!.albumId.toString()
                }
                albumInfo = ""
                audioTitle = audioEntity?.audioName
                audioSize = audioEntity?.audioSize ?: 0f
                audioLength = audioEntity?.audioDuration ?: 0
                // The request is always built with index 0 and an empty albumInfo.
                audioIndex = 0L
                audioUrl = audioEntity?.audioPath
            }

            if (audioEntity != null) {
                model.audioInfo = Gson().toJson(toDownloadInfo(audioEntity))
            }
            startDownload(model)
        }
    }


    private fun startDownload(model: DownloadRequestModel) {
        SnddDownloadManager.getInstance().startDownload(context, model)
    }

    private fun resumeDownload(userId: String, audioId: String) {
        SnddDownloadManager.getInstance().resume(context, userId, audioId, null)
    }


    /**
     * Copies only the article, cover, switch and topic fields that the download record keeps
     * beside the basic request fields.
     */
    private fun toDownloadInfo(entity: AudioEntity): DownloadAudioinfoModel {
        return DownloadAudioinfoModel().apply {
            audioArticleUrl = entity.audioArticleUrl
            audioMiniCoverUrl = entity.miniCoverUrl
            bookCoverUrl = entity.audioIcon
            docSwitch = entity.docSwitch
            commentSwitch = entity.commentSwitch
            topicFlag = entity.topicFlag
        }
    }

    /**
     * Generic so it can accept any success value from the purchase check. The value is ignored and
     * the download is submitted.
     */
    class DownloadStartConsumer<T>(private val builder: DownloadRequestBuilder) : Consumer<T> {


        override fun accept(t: T) {
            builder.submitDownload()
        }
    }

    object ErrorToastConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            showErrorMessage(throwable)
        }

        /**
         * Only an ApiException with a non-null errorMessage shows a toast. Any other error is
         * dropped without a message.
         */
        fun showErrorMessage(e: Throwable) {
            if (e is ApiException) {
                val message = (e as ApiException).errorMessage
                message?.let { ToastUtil.showToast(it) }
            }
        }
    }

}
