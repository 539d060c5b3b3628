/*
 * Fetches a reading plan's medal list and a single medal's details from ReadPlanService and hands
 * each outcome to a LoadDataCallback. Each load method builds a request and subscribes two objects
 * to it: a consumer that wraps the returned bean in SuccessModel, and an error handler that wraps
 * the message in ErrorModel. The subscription then goes to addDispose, so the base repository
 * holds it. The service is created lazily on first use and is then shared by both loads, and each
 * method first lets the hot-fix patch redirect take over.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDNetConfig
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.readplan.model.bean.ReadPlanMedalBean
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.model.service.ReadPlanService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * desc   : 我的成就
 */
class ReadPlanAchievementRepository : LiveDataBaseRepository() {
    /**
     * Built once, on first access by either load method; a patch redirect may supply the service
     * instead of the one created against DDNetConfig.BASE_URL.
     */
    private val apis: ReadPlanService by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13793, arrayOf(), ReadPlanService::class.java)
        if (result.isSupported) {
            result.result as ReadPlanService
        } else {
            createService(ReadPlanService::class.java, DDNetConfig.BASE_URL)
        }
    }

    fun loadAchievements(planId: String, callback: LoadDataCallback<ReadPlanMedalBean>) {
        if (PatchProxy.proxy(arrayOf(planId, callback), this, patchRedirect, false, 13787, arrayOf(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Results reach the caller only through the callback, since the method returns nothing;
        // the consumer and the error handler each keep their own reference to it.
        val disposable = request(apis.achievements(planId)).subscribe(MedalConsumer(callback), MedalErrorHandler(callback))
        // Hands the subscription to the base repository instead of keeping it in a local field.
        disposable.addDispose()
    }

    /**
     * Declared nested rather than inner, so it reaches the outer companion's patchRedirect but
     * holds no reference to the repository instance.
     */
    class MedalConsumer(private val callback: LoadDataCallback<ReadPlanMedalBean>) : Consumer<ReadPlanMedalBean> {
        override fun accept(data: ReadPlanMedalBean) {
            deliverMedal(data)
        }

        private fun deliverMedal(data: ReadPlanMedalBean) {
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 13791, arrayOf(ReadPlanMedalBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class MedalErrorHandler(private val callback: LoadDataCallback<ReadPlanMedalBean>) : NetErrorHandler() {
        override fun onCommonError(errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(errMsg), this, patchRedirect, false, 13792, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // A null errMsg still yields a Throwable, just one with no message, so the callback is
            // still told of the failure.
            callback.onDataNotAvailable(ErrorModel(Throwable(errMsg)))
        }
    }

    fun loadAchievement(planId: String, callback: LoadDataCallback<ReadPlanMedalDetailBean>) {
        if (PatchProxy.proxy(arrayOf(planId, callback), this, patchRedirect, false, 13788, arrayOf(String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Follows the same request, subscribe and addDispose steps as loadAchievements, but for
        // one medal's detail bean, with its own consumer and handler types.
        val disposable = request(apis.achievement(planId)).subscribe(MedalDetailConsumer(callback), MedalDetailErrorHandler(callback))
        disposable.addDispose()
    }

    class MedalDetailConsumer(private val callback: LoadDataCallback<ReadPlanMedalDetailBean>) : Consumer<ReadPlanMedalDetailBean> {
        override fun accept(data: ReadPlanMedalDetailBean) {
            deliverDetail(data)
        }

        private fun deliverDetail(data: ReadPlanMedalDetailBean) {
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 13789, arrayOf(ReadPlanMedalDetailBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class MedalDetailErrorHandler(private val callback: LoadDataCallback<ReadPlanMedalDetailBean>) : NetErrorHandler() {
        override fun onCommonError(errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(errMsg), this, patchRedirect, false, 13790, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataNotAvailable(ErrorModel(Throwable(errMsg)))
        }
    }

    companion object {
        // Hot-fix redirect hook
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
