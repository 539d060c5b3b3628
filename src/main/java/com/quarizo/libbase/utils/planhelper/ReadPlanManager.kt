/*
 * Tracks whether the playing audio belongs to a reading plan, and holds that plan's server-side
 * info for PlanExecutor. checkAudioForPlan sets the active flag from the audio type and, when it
 * is set, fetches the plan info asynchronously. A successful fetch stores the info and saves
 * progress through PlanProgressStore, and a failed one clears it. Until the fetch returns,
 * getCurrentPlanInfo still returns the previous value.
 */
package com.quarizo.libbase.utils.planhelper

import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// 读书计划管理器
object ReadPlanManager {

    // 标记当前是否绑定了读书计划
    private var readPlanActive = false
    // 当前关联的计划信息，信息获取失败时置空
    private var currentPlanInfo: PlanDataInfo? = null

    private val service: DDBaseService = DDServiceFactory.newInstance(DDBaseService::class.java, DDNetConfig.BASE_URL)

    fun isReadPlanActive() = this.readPlanActive

    fun setCurrentPlanInfo(info: PlanDataInfo?) {
        this.currentPlanInfo = info
    }

    fun getCurrentPlanInfo() = this.currentPlanInfo

    fun checkAudioForPlan(currentAudioEntity: AudioEntity): Disposable? {
        Logger.d("log_readplan audioType ${currentAudioEntity.audioType}")
        // 当前音频是否是读书计划的音频
        readPlanActive = currentAudioEntity.audioType == 400
        // readPlanActive is rewritten for every audio, but currentPlanInfo is not cleared for
        // non-plan audio, so callers check isReadPlanActive first.
        if (readPlanActive) {
            return fetchPlanInfo(currentAudioEntity.strAudioId)
        }
        return null
    }

    private fun fetchPlanInfo(audioId: String): Disposable? {
        return service.planDataInfo(audioId)
                .unwrapDataChecked()
                .subscribe(PlanInfoConsumer, FetchInfoErrorHandler())
    }

    object PlanInfoConsumer : Consumer<PlanDataInfo> {
        override fun accept(info: PlanDataInfo) {
            onPlanInfoFetched(info)
        }

        private fun onPlanInfoFetched(info: PlanDataInfo) {
            // 保存计划信息
            setCurrentPlanInfo(info)
            PlanProgressStore.saveProgress(info)
        }
    }

    class FetchInfoErrorHandler : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            // Once the info is null, PlanExecutor's uploads and purchase check are skipped until a
            // later fetch succeeds.
            setCurrentPlanInfo(null)
            Logger.d("log_readplan fetchInfo exception $message")
        }
    }
}
