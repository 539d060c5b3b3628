/*
 * Fetches the home data for one reading plan and delivers it through a LoadDataCallback.
 * loadPlanIndex builds the request with the lazily created service and subscribes HomeConsumer for
 * success and HomeErrorHandler for failures. It then passes the subscription to addDispose. Each
 * step first lets the hot-fix redirect in the companion object take over.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.readplan.model.bean.ReadPlanHomeBean
import com.quarizo.readplan.model.service.ReadPlanService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReadPlanHomeRepository : LiveDataBaseRepository() {

    /**
     * Created once, against DDNetConfig.BASE_URL, on first use, unless a patch redirect returns
     * its own service.
     */
    private val apis: ReadPlanService by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13804, arrayOf(), ReadPlanService::class.java)
        if (result.isSupported) {
            result.result as ReadPlanService
        } else {
            createService(ReadPlanService::class.java, DDNetConfig.BASE_URL)
        }
    }


    fun loadPlanIndex(planId: String, callback: LoadDataCallback<ReadPlanHomeBean>) {
        if (PatchProxy.proxy(arrayOf(planId, callback), this, patchRedirect, false, 13803, arrayOf(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // planId goes straight to planIndex without any check, so an empty id is sent as it is.
        val disposable = request(apis.planIndex(planId)).subscribe(HomeConsumer(callback), HomeErrorHandler(callback))
        disposable.addDispose()
    }

    class HomeConsumer(private val callback: LoadDataCallback<ReadPlanHomeBean>) : Consumer<ReadPlanHomeBean> {
        override fun accept(data: ReadPlanHomeBean) {
            deliverHome(data)
        }

        /**
         * Skips the success callback when a patch redirect handles delivery.
         */
        private fun deliverHome(data: ReadPlanHomeBean) {
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 13805, arrayOf(ReadPlanHomeBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class HomeErrorHandler(private val callback: LoadDataCallback<ReadPlanHomeBean>) : NetErrorHandler() {
        override fun onCommonError(errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(errMsg), this, patchRedirect, false, 13806, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Any common network error ends as onDataNotAvailable carrying an ErrorModel whose
            // Throwable holds errMsg, which may be null.
            callback.onDataNotAvailable(ErrorModel(Throwable(errMsg)))
        }
    }

    companion object {
        // Hot-fix redirect hook
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
