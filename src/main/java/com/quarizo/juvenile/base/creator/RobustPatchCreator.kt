/*
 * Sets up Robust hot-fix support at startup and decides whether a stored patch stays applied. init
 * registers a delegate and a callback singleton with RobustManager, then asks the patch service
 * about the stored patch version. A successful response calls applyPatch when available is true,
 * and clearPatch otherwise. The callback reports apply failures, verification results and
 * exceptions through Reporter and logs every event under the tag IGCRobust.
 */
package com.quarizo.juvenile.base.creator

import android.annotation.SuppressLint
import android.util.Log
import com.quarizo.juvenile.robust.IGCRobustService
import com.quarizo.juvenile.robust.PatchAvailableBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataUnchecked
import com.quarizo.libbase.statistics.report.ReportPatchApplyException
import com.quarizo.libbase.statistics.report.ReportPatchApplyFailure
import com.quarizo.libbase.statistics.report.ReportPatchVerify
import com.alvavan.reporter.Reporter
import com.alvavan.robust.RobustManager
import com.alvavan.robust.callback.IGCRobustCallback
import com.alvavan.robust.callback.IGCRobustDelegate
import com.alvavan.robust.data.RobustDataStore
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import io.reactivex.functions.Consumer

class RobustPatchCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        /** robust热修复 */
        RobustManager.init(
            application,
            PatchesInfoDelegate.instance,
            RobustPatchCallback.instance
        )
        // The request comes after RobustManager.init because the success path calls applyPatch or
        // clearPatch on it.
        requestPatchInfo()
    }

    @SuppressLint("CheckResult")
    private fun requestPatchInfo() {
        val patchVersion = RobustDataStore.instance.patchVersion()

        // With no stored patch version, no request is sent and the current patch state is left as
        // it is.
        if (patchVersion.isEmpty()) {
            return
        }

        // Network or unwrap errors go to RobustErrorConsumer, and in that case neither applyPatch
        // nor clearPatch runs.
        ServiceFactory.create(IGCRobustService::class.java, ApiConfig.robustHost)
            .requestPatchInfo(patchVersion)
            .unwrapDataUnchecked()
            .subscribe({
                RobustAvailableConsumer.instance.applyIfAvailable(it)
            }, RobustErrorConsumer())
    }

    /**
     * 数据委托
     */
    class PatchesInfoDelegate private constructor() : IGCRobustDelegate {
        companion object {
            val instance = PatchesInfoDelegate()
        }

        /**
         * RobustManager receives this fully qualified class name as the patches-info
         * implementation, so moving or renaming that class requires changing this string.
         */
        override fun getPatchesInfoImplClassFullName(): String {
            return "com.drasazo.plugin.robust.PatchesInfoImpl"
        }
    }

    /**
     * 回调
     */
    class RobustPatchCallback private constructor() : IGCRobustCallback {
        companion object {
            val instance = RobustPatchCallback()
        }

        override fun ensurePatchExist(patchVersion: String?, patchPath: String?, result: Boolean) {
            logMessage("ensurePatchExist : $result    $patchVersion   $patchPath")
        }

        override fun onPatchApplied(patchVersion: String?, patchPath: String?, result: Boolean) {
            // 上报失败
            if (!result) {
                // Only failed applications are reported; successes are just logged.
                Reporter.get(ReportPatchApplyFailure::class.java)
                    .report(patchVersion)
            }

            logMessage("onPatchApplied : result = $result   patchVersion = $patchVersion   patchPath = $patchPath")
        }

        override fun onPatchFetched(patchVersion: String?, patchPath: String?, result: Boolean) {
            logMessage("onPatchFetched : result = $result   patchVersion = $patchVersion   patchPath = $patchPath")
        }

        override fun verifyPatch(patchVersion: String?, patchPath: String?, result: Boolean) {
            // 上报是否验证成功
            Reporter.get(ReportPatchVerify::class.java)
                .report(if (result) {
                    // The verification result is reported as 1 for success and 0 for failure,
                    // together with the version.
                    1
                } else {
                    0
                }, patchVersion)
            logMessage("verifyPatch : $result  $patchVersion   $patchPath")
        }

        override fun logNotify(log: String?, where: String?) {
            logMessage("where -> $where  log -> $log")
        }

        /**
         * The reported version comes from RobustDataStore rather than a parameter, since this
         * callback receives none.
         */
        override fun exceptionNotify(throwable: Throwable?, where: String?) {
            // 上报异常原因
            Reporter.get(ReportPatchApplyException::class.java)
                .report(RobustDataStore.instance.patchVersion(),
                    "$where $throwable")
            logMessage("exceptionNotify :  $where $throwable ")
        }

        fun logMessage(msg: String?) {
            Log.i("IGCRobust", msg)
        }
    }

    /**
     * The shared instance is typed RobustAvailableConsumer<Any>, but accept casts to
     * PatchAvailableBean, so passing any other type throws ClassCastException.
     */
    class RobustAvailableConsumer<T : Any> private constructor() : Consumer<T> {
        companion object {
            val instance: RobustAvailableConsumer<Any> = RobustAvailableConsumer()
        }

        override fun accept(t: T) {
            applyIfAvailable(t as PatchAvailableBean)
        }

        fun applyIfAvailable(bean: PatchAvailableBean) {
            // A null available flag is treated like false, which clears the patch.
            if (bean.available == true) {
                RobustManager.applyPatch()
            } else {
                RobustManager.clearPatch()
            }
        }
    }

    /**
     * All error handling is inherited from NetErrorHandler unchanged.
     */
    class RobustErrorConsumer : NetErrorHandler()
}
