/*
 * Loads pages of player comments from DDLiveCourseService into a PageKeyDataSource for a paid play
 * screen. loadInitial and loadAfter both build their request through doRequest, which reads module
 * and chapter ids from the page key and the page number from the load params. Each then hands the
 * page's list to the paging callback. Only the first load publishes the server's total to the
 * total LiveData and turns a common network error into a single empty placeholder item; later
 * loads report the error instead. Every method first asks the Robust PatchProxy whether a patch
 * replaces it.
 */
package com.quarizo.complive.view.demandpaid.datasource

import android.arch.lifecycle.MutableLiveData
import android.support.annotation.Keep

import com.quarizo.complive.model.service.DDLiveCourseService
import com.quarizo.libbase.BaseListWrapBean
import com.quarizo.libbase.multitype.comment.DianBoEmptyItemBean
import com.quarizo.libbase.multitype.comment.PlayerComment
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class DianBoPaidPlayDataSource(
        private val mService: DDLiveCourseService
) : PageKeyDataSource<DianBoPaidPlayDataSource.DianBoPaidCommentParams, Any>() {

    /**
     * Set only after a successful first page, from the response's total; loadAfter never updates
     * it, so observers see no value until the first page arrives.
     */
    val total = MutableLiveData<Int>()

    override fun loadInitial(
            params: PageKeyDataSource<DianBoPaidCommentParams, Any>.LoadParams,
            callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        // If an installed Robust patch handles this call, isSupported is true and the patch has
        // already run, so the original body is skipped.
        if (PatchProxy.proxy(
                        arrayOf(params, callback), this, changeQuickRedirect, false, 1132,
                        arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java, PageKeyDataSource.LoadCallback::class.java), Void.TYPE
                ).isSupported
        ) {
            return
        }
        // The subscription goes through addDisposable; the success consumer and the error handler
        // below each end this load in their own way.
        addDisposable(doRequest(params)
                .subscribe(Consumer<BaseListWrapBean<PlayerComment>> {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 1141, arrayOf<Class<*>>(
                                    BaseListWrapBean::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    callback.onResult(it.list)
                    // When the server reports no further page, the first load is closed with
                    // onFinishWithoutNoMoreData, not the onFinish used in loadAfter.
                    if (!it.hasNextPage) {
                        callback.onFinishWithoutNoMoreData()
                    }
                    // Runs after the callback, so total changes only once the list has been handed
                    // over.
                    total.value = it.total
                }, object : NetErrorHandler() {
                    override fun onCommonError(message: String?) {
                        if (PatchProxy.proxy(
                                        arrayOf<Any?>(message),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        1142,
                                        arrayOf<Class<*>>(String::class.java),
                                        Void.TYPE
                                ).isSupported
                        ) {
                            return
                        }
                        // show a single empty placeholder item instead of an error
                        val data = ArrayList<Any>()
                        data.add(DianBoEmptyItemBean())
                        callback.onResult(data)
                        // A failed first page therefore ends as a one-item list with no more
                        // pages, and the error message is not shown.
                        callback.onFinishWithoutNoMoreData()
                    }
                }))
    }

    override fun loadAfter(
            params: PageKeyDataSource<DianBoPaidCommentParams, Any>.LoadParams,
            callback: PageKeyDataSource.LoadCallback<Any>
    ) {
        if (PatchProxy.proxy(
                        arrayOf(params, callback), this, changeQuickRedirect, false, 1133,
                        arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java, PageKeyDataSource.LoadCallback::class.java), Void.TYPE
                ).isSupported
        ) {
            return
        }
        addDisposable(doRequest(params)
                .subscribe(Consumer<BaseListWrapBean<PlayerComment>> {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 1139, arrayOf<Class<*>>(
                                    BaseListWrapBean::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    callback.onResult(it.list)
                    if (!it.hasNextPage) {
                        // A page with hasNextPage true makes no finish call here.
                        callback.onFinish()
                    }
                }, object : NetErrorHandler() {
                    override fun onCommonError(message: String?) {
                        if (PatchProxy.proxy(
                                        arrayOf<Any?>(message), this, changeQuickRedirect, false, 1140, arrayOf<Class<*>>(String::class
                                        .java), Void.TYPE
                                ).isSupported
                        ) {
                            return
                        }
                        // Unlike the first load, a later failure reaches the callback as a
                        // Throwable carrying the message, which may be null.
                        callback.onError(Throwable(message))
                    }
                }))
    }

    private fun doRequest(params: PageKeyDataSource<DianBoPaidCommentParams, Any>.LoadParams): Flowable<BaseListWrapBean<PlayerComment>> {
        // Because this method returns a value, a patched run supplies the Flowable through the
        // patch result instead of just skipping the body.
        val patchRedirect = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 1134, arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java), Flowable::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Flowable<BaseListWrapBean<PlayerComment>>
        }
        val resParams = params.key
        // A null key sends null module and chapter ids; the page number comes from params.page,
        // and the last two arguments are fixed values.
        return mService.livePaidPlayComment(resParams?.modulePid, resParams?.chapterPid, params.page, 203, 1)
                .unwrapDataChecked()
    }

    @Keep
    data class DianBoPaidCommentParams(var modulePid: String?, var chapterPid: String?) {

        /**
         * Two params are equal exactly when both nullable ids match, checked after the patch hook
         * and a reference shortcut.
         */
        override fun equals(other: Any?): Boolean {
            val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false,
                    1138, arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchRedirect.isSupported) return patchRedirect.result as Boolean
            if (this === other) return true
            if (other !is DianBoPaidCommentParams) return false
            if (modulePid != other.modulePid) return false
            return chapterPid == other.chapterPid
        }

        override fun hashCode(): Int {
            val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 1137, arrayOf<Class<*>>(), Integer.TYPE)
            if (patchRedirect.isSupported) return patchRedirect.result as Int
            // Matches equals: both ids null gives 0, and only chapterPid "a" gives 31 * 0 + 97 =
            // 97.
            return 31 * (modulePid?.hashCode() ?: 0) + (chapterPid?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 1136, arrayOf<Class<*>>(), String::class.java)
            if (patchRedirect.isSupported) return patchRedirect.result as String
            return "DianBoPaidCommentParams(modulePid=$modulePid, chapterPid=$chapterPid)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The outer class's hook field, separate from the one in DianBoPaidCommentParams.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
