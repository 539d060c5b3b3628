/*
 * Records listening progress for each audio into the study-time manager and uploads the
 * accumulated study time to the server. reportProgress stores one record for the player's current
 * audio. uploadState later reads the stored total and the JSON records, then either discards them
 * or posts them through startPostStudyTime. The uploading flag is shared between calls to block
 * overlapping uploads. handlePlayerState advances playback on onComplete whenever no upload is
 * sent or an upload fails.
 */
package com.quarizo.juvenile.studyupload

import android.annotation.SuppressLint
import android.content.Context

import com.quarizo.core.models.AudioEntity
import com.quarizo.core.models.GroupIdHelper
import com.quarizo.libbase.controller.studytime.i.IUploadResult
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libdata.manager.StudyInfoEntity
import com.google.gson.Gson

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer


class StudyRecordUploader(val context: Context) {

    private val service = ServiceFactory.create(DDBaseService::class.java, ApiConfig.BASE_URL)

    private var uploadDisposable: Disposable? = null

    /**
     * Set when a request starts and cleared in both callbacks; while it is set, further uploads
     * are skipped except for onComplete.
     */
    var uploading = false

    /**
     * Returns without recording when no playlist or audio list exists, or when nothing is playing.
     */
    fun reportProgress() {
        if (PlayerManager.getInstance().playlist == null || PlayerManager.getInstance().playlist.audioList == null) {
            return
        }
        val entity: AudioEntity? = PlayerManager.getInstance().currentPlayingAudio
        if (entity != null) {
            val contentType = entity.audioType
            val oldProgress = PlayerManager.getInstance().progress
            val duration = PlayerManager.getInstance().currentPlayingAudio!!.audioDuration
            val aliasId = entity.strAudioId

            // For audioType 400 the id comes from GroupIdHelper.splitSecondId before parsing; any
            // parse failure leaves null, and the record is still stored.
            var groupId: Long? = null
            try {
                groupId = if (entity.audioType == 400) {
                    GroupIdHelper.splitSecondId(entity.groupId).toLong()
                } else {
                    entity.groupId.toLong()
                }
            } catch (ignored: Exception) {
                // 无法解析的 groupId 保持为 null
            }

            // Progress is a fraction of the duration, e.g. 30 of 120 gives 0.25; a zero duration
            // with positive progress yields infinity.
            val progressFloat = oldProgress.toDouble() / duration
            // Progress equal to Double.POSITIVE_INFINITY (no duration) is not recorded.
            if(progressFloat == Double.POSITIVE_INFINITY) return

            ManagerRegistry.getStudyTimeManager(context).addStudyInfo(
                groupId,
                aliasId,
                contentType,
                progressFloat
            )
        }
    }


    @SuppressLint("CheckResult")
    private fun startPostStudyTime(second: Int, jsonObject: String, playerState: String, uploadResult: IUploadResult?) {

        // onComplete bypasses this guard, so a second request may start while one is running, and
        // uploadDisposable then refers only to the newest request.
        if(uploading && playerState != "onComplete"){
            return
        }

        uploading = true
        uploadDisposable = NetRequestUtils.request(context,
            // 服务
            service.learningRecord(second.toDouble(), jsonObject),
            // 成功回调
            Consumer {
                // 上传成功后，清空本地学习记录
                ManagerRegistry.getStudyTimeManager(context).resetStudyProgress()
                uploadResult?.uploadSuccess(playerState)
                uploading = false
            },
            // 失败回调
            ErrorConsumer(context, object : CommonErrorListener() {
                // On failure the local records are not reset, so they remain stored, and
                // onComplete still advances playback.
                override fun onCommonError(message: String) {
                    handlePlayerState(playerState)
                    uploading = false
                }
            }))
    }



    fun uploadState(playerState:String, uploadResult:IUploadResult?) {

        val controller = ManagerRegistry.getStudyTimeManager(context)

        val allTime = controller.getStageStudyTime()// 本地缓存总阅读时间
        if (!UserManager.instance.isPhoneLogin){
            // 当本地没有登录账号，进行数据重置操作
            controller.resetStudyProgress()
            handlePlayerState(playerState)
        }else{
            val jsonObject =  controller.getStudyInfoJson()//单篇阅读时间
            val studyInfo = Gson().fromJson(jsonObject, Array<StudyInfoEntity>::class.java)
            if (studyInfo != null&&studyInfo.isNotEmpty()) {
                // 平均每篇学习时长超过半小时时，丢弃
                // 学习记录。
                if(allTime > studyInfo.size * 30 * 60) {
                    controller.resetStudyProgress()
                    handlePlayerState(playerState)
                }else{
                    startPostStudyTime(allTime, jsonObject!!, playerState,uploadResult)
                }
            }else{
                handlePlayerState(playerState)
            }
        }
    }


    /**
     * Only onComplete triggers continuation; every other state is ignored.
     */
    private fun handlePlayerState(playerState: String) {
        // 播放器状态。
        if("onComplete" == playerState){
            // 播放当前播放列表中的下一个音频
            PlayerManager.getInstance().newContinuePlay()
        }
    }


    /**
     * Disposes the most recent request so its callbacks no longer run.
     */
    fun cancelUpload(){
        uploadDisposable?.dispose()
    }

}
