/*
 * Uploads reading-plan energy records to the server and keeps a local queue of records whose
 * upload failed. uploadCurrentPlan reads the plan held by ReadPlanManager and uses lastAudioId to
 * skip an audio whose upload has already started. A successful upload marks the plan complete and
 * then drains the cache, while a failed one writes the record into SharedPreferences.
 * uploadLocalData sends cached records in batches of up to 10 and calls itself after each
 * successful batch until the store is empty. checkPlanPurchase separately asks the server whether
 * the current plan is bought, and passes its id to a callback when it is not.
 */
package com.quarizo.libbase.utils.planhelper

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.quarizo.libbase.baseui.BaseActivity
import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.event.ReadPlanEnergyUploadSuccessEvent
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.DDServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.utils.RxTransformers
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * 读书计划-业务能力执行器
 */
object PlanExecutor {

    // 上次上传的音频ID，避免同一音频重复上传
    private var lastAudioId: String? = null

    /**
     * 网络请求类
     */
    private val service: DDBaseService = DDServiceFactory.newInstance(DDBaseService::class.java, DDNetConfig.BASE_URL)

    /**
     * Queue of failed uploads: each key is the millisecond time of the failure and each value is a
     * PlanDataItemBean stored as JSON.
     */
    private val sp by lazy {
        SPUtils.getInstance("sp_file_plan_energy")
    }
    private val gson by lazy { Gson() }

    /**
     * Returns null when the cache is empty, otherwise the disposable of one batch request. Entries
     * are removed only by BatchUploadSuccessConsumer, so a batch that fails stays cached for the
     * next call.
     */
    fun uploadLocalData(): Disposable? {
        // 进行本地缓存数据上传的工作
        val localDataList = loadLocalData()
        return if (localDataList != null) {
            service.uploadPlanEnergy(PlanDataBean(localDataList.map { it.second }))
                    .unwrapDataChecked()
                    .subscribe(BatchUploadSuccessConsumer(localDataList),
                            LocalUploadErrorHandler())
        } else {
            null
        }
    }

    fun uploadCurrentPlan(): Disposable? {
        // 进行当前音频的计划上传工作
        return if (ReadPlanManager.isReadPlanActive() && ReadPlanManager.getCurrentPlanInfo() != null) {
            // If this audio matches the last upload started, null is returned, so repeated calls
            // for one track send one request. The key is reset to "" after each success or failure
            // so a retry can pass; after a success the complete flag blocks the resend instead.
            if (lastAudioId == "${ReadPlanManager.getCurrentPlanInfo()!!.audioId}") {
                null
            } else {
                lastAudioId = "${ReadPlanManager.getCurrentPlanInfo()!!.audioId}"
                uploadPlanItem()
            }
        } else {
            null
        }
    }

    private fun uploadPlanItem(): Disposable? {
        // 单个音频
        val currentPlanInfo = ReadPlanManager.getCurrentPlanInfo()
        // A plan already marked complete (complete == 1) is not sent again, and lastAudioId is
        // cleared so a later call evaluates the plan afresh.
        return if (currentPlanInfo == null || currentPlanInfo.complete == 1L) {
            lastAudioId = ""
            null
        } else {
            service.uploadPlanEnergy(PlanDataBean(listOf(
                    currentPlanInfo.toPlanDataItemBean())))
                    .unwrapDataChecked()
                    .subscribe(UploadSuccessConsumer, UploadErrorHandler())
        }
    }

    /**
     * Called only from UploadErrorHandler, so that uploadLocalData can retry the failed record
     * later.
     */
    private fun cacheCurrentPlan() {
        val currentPlanInfo = ReadPlanManager.getCurrentPlanInfo()
        currentPlanInfo?.toPlanDataItemBean()?.let {
            sp.put(System.currentTimeMillis().toString(), Gson().toJson(it))
        }
    }

    private fun loadLocalData(): List<Pair<String, PlanDataItemBean>>? {
        return if (sp.all.isEmpty()) {
            null
        } else {
            // Keys come from a Map with no ordering guarantee, so a batch holds up to 10 entries
            // in no fixed order rather than the oldest ones.
            sp.all.keys
                    .take(getBatchSize())
                    .map {
                        it to gson.fromJson(sp.getString(it), PlanDataItemBean::class.java)
                    }
        }
    }

    // 每批最多取10条本地缓存
    private fun getBatchSize(): Int {
        // Equivalent to min(size, 10). With 23 cached entries, successive batches take 10, 10 and
        // 3, after which loadLocalData returns null and the recursion stops.
        return if (sp.all.size <= 10) sp.all.size else 10
    }

    fun checkPlanPurchase(context: Context, showBuyDialog: (id: String) -> Unit) {
        if (ReadPlanManager.isReadPlanActive() && ReadPlanManager.getCurrentPlanInfo() != null) {
            try {
                // The try catches only exceptions thrown while the request is built and
                // subscribed; failures of the request itself go to HideLoadingErrorConsumer.
                requestPurchaseCheck(context, ReadPlanManager.getCurrentPlanInfo()?.readPlanId.toString(), showBuyDialog)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            return
        }
    }

    private fun requestPurchaseCheck(context: Context, id: String, showBuyDialog: (id: String) -> Unit) {
        // 400 is the same value that ReadPlanManager compares audioType against.
        service.checkProductIfBuy(id, 400)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(CheckBuyConsumer(showBuyDialog, id), HideLoadingErrorConsumer(context))
    }

    class CheckBuyConsumer(
        private val showBuyDialog: (String) -> Unit,
        private val productId: String
    ) : Consumer<Response<ApiResponse<CourseIfBuyBean>>> {
        override fun accept(response: Response<ApiResponse<CourseIfBuyBean>>) {
            handleCheckBuyResponse(response)
        }

        private fun handleCheckBuyResponse(response: Response<ApiResponse<CourseIfBuyBean>>) {
            val buyBeanResponse = response.body()
            if (buyBeanResponse == null || buyBeanResponse.data == null) return
            val th = buyBeanResponse.data
            // The dialog opens only when ifBuy is exactly 0; a missing body or data leaves it
            // closed.
            if (th.ifBuy == 0) {
                showBuyDialog(productId)
            }
        }
    }

    class HideLoadingErrorConsumer(
        private val context: Context
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            hideLoadingOnError(throwable)
        }

        private fun hideLoadingOnError(throwable: Throwable?) {
            // Loading is hidden only when the context is a BaseActivity; any other context is left
            // as it is.
            if (context is BaseActivity) {
                context.hideLoading()
            }
        }
    }

    class BatchUploadSuccessConsumer(
        private val localDataList: List<Pair<String, PlanDataItemBean>>
    ) : Consumer<String> {
        override fun accept(result: String?) {
            onBatchUploadSuccess(result)
        }

        private fun onBatchUploadSuccess(result: String?) {
            // The sent keys are removed before the recursive call; otherwise loadLocalData would
            // pick the same entries again and upload them in a loop.
            for (pair in localDataList) {
                sp.remove(pair.first)
            }
            uploadLocalData()
            EventBus.getDefault().post(ReadPlanEnergyUploadSuccessEvent(PlanExecutor::class.java, 1))
        }
    }

    object UploadSuccessConsumer : Consumer<String> {
        override fun accept(result: String?) {
            onUploadSuccess(result)
        }

        private fun onUploadSuccess(result: String?) {
            // Clearing the key does not allow a duplicate upload of this plan, because the
            // complete flag set below makes uploadPlanItem skip it.
            lastAudioId = ""
            EventBus.getDefault().post(ReadPlanEnergyUploadSuccessEvent(PlanExecutor::class.java, 1))
            ReadPlanManager.getCurrentPlanInfo()?.let {
                it.complete = 1
            }
            uploadLocalData()
        }
    }

    class LocalUploadErrorHandler : NetErrorHandler() {
        /**
         * Only logs the error; the cached entries stay in place for a later uploadLocalData call.
         */
        override fun onCommonError(message: String?) {
            Logger.d("com.quarizo.juvenile.business.main.util.planhelper.PlanExecutor.uploadLocalData error $message")
        }
    }

    class UploadErrorHandler : NetErrorHandler() {
        override fun onCommonError(message: String?) {
            lastAudioId = ""
            // lastAudioId is cleared first, so the same audio can be tried again on the next
            // uploadCurrentPlan.
            cacheCurrentPlan()
            Logger.d("com.quarizo.juvenile.business.main.util.planhelper.PlanExecutor.upload error $message")
        }
    }
}
