/*
 * Loads a plan unit's question-and-answer data and uploads a user's answers through
 * ReadPlanService, reporting each result to a LoadDataCallback. Both operations follow one path:
 * build the request, then subscribe a consumer that wraps the response in SuccessModel and a
 * NetErrorHandler subclass that wraps the error text in ErrorModel. The subscription is then
 * passed to addDispose. The service is created lazily with createDefaultService and shared by both
 * operations. Each method checks the hot-fix patch redirect first and skips its own body when a
 * patch handles the call.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.request
import com.quarizo.readplan.model.bean.ReadPlanAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerBean
import com.quarizo.readplan.model.bean.ReadPlanUploadResponseBean
import com.quarizo.readplan.model.service.ReadPlanService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * desc   : 读文答疑
 */
class ReadPlanAnswerRepository : LiveDataBaseRepository() {
    /**
     * Unlike the other repositories here, this one uses createDefaultService instead of naming a
     * base URL; a patch redirect may supply the service instead.
     */
    private val apis: ReadPlanService by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13797, arrayOf(), ReadPlanService::class.java)
        if (result.isSupported) {
            result.result as ReadPlanService
        } else {
            createDefaultService(ReadPlanService::class.java)
        }
    }

    fun loadAnswerData(planId: String, unitId: String, bookId: String, callback: LoadDataCallback<ReadPlanAnswerBean>) {
        // A call taken over by a patch returns here without sending a request or touching the
        // callback.
        if (PatchProxy.proxy(arrayOf(planId, unitId, bookId, callback), this, patchRedirect, false, 13795, arrayOf(String::class.java, String::class.java, String::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The three ids go to getAnswerData in the order planId, unitId, bookId; the response bean
        // reaches the callback through AnswerConsumer.
        val disposable = request(apis.getAnswerData(planId, unitId, bookId)).subscribe(AnswerConsumer(callback), AnswerErrorHandler(callback))
        disposable.addDispose()
    }

    class AnswerConsumer(private val callback: LoadDataCallback<ReadPlanAnswerBean>) : Consumer<ReadPlanAnswerBean> {
        override fun accept(data: ReadPlanAnswerBean) {
            deliverAnswer(data)
        }

        private fun deliverAnswer(data: ReadPlanAnswerBean) {
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 13798, arrayOf(ReadPlanAnswerBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class AnswerErrorHandler(private val callback: LoadDataCallback<ReadPlanAnswerBean>) : NetErrorHandler() {
        override fun onCommonError(errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(errMsg), this, patchRedirect, false, 13799, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // The error text, which may be null, becomes the message of a new Throwable, so this
            // failure reaches the callback in the same form as in the other loads.
            callback.onDataNotAvailable(ErrorModel(Throwable(errMsg)))
        }
    }

    fun uploadAnswer(bean: ReadPlanUploadAnswerBean, callback: LoadDataCallback<ReadPlanUploadResponseBean>) {
        if (PatchProxy.proxy(arrayOf(bean, callback), this, patchRedirect, false, 13796, arrayOf(ReadPlanUploadAnswerBean::class.java, LoadDataCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The upload bean is passed to uploadUserAnswer as it is; what comes back is a
        // ReadPlanUploadResponseBean, not the bean that was sent.
        val disposable = request(apis.uploadUserAnswer(bean)).subscribe(UploadResultConsumer(callback), UploadErrorHandler(callback))
        disposable.addDispose()
    }

    class UploadResultConsumer(private val callback: LoadDataCallback<ReadPlanUploadResponseBean>) : Consumer<ReadPlanUploadResponseBean> {
        override fun accept(data: ReadPlanUploadResponseBean) {
            deliverUploadResult(data)
        }

        /**
         * The patch check sits here rather than in accept, so a patch can replace delivery alone
         * while accept stays fixed.
         */
        private fun deliverUploadResult(data: ReadPlanUploadResponseBean) {
            if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 13800, arrayOf(ReadPlanUploadResponseBean::class.java), Void.TYPE).isSupported) {
                return
            }
            callback.onDataSuccess(SuccessModel(data))
        }
    }

    class UploadErrorHandler(private val callback: LoadDataCallback<ReadPlanUploadResponseBean>) : NetErrorHandler() {
        override fun onCommonError(errMsg: String?) {
            if (PatchProxy.proxy(arrayOf(errMsg), this, patchRedirect, false, 13801, arrayOf(String::class.java), Void.TYPE).isSupported) {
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
