/*
 * Pages a player screen's comment list out of PlayerService. loadInitial and loadAfter both go
 * through doRequest, which takes the audio type, course id and audio id from the CommentParams key
 * and the page index and size from the load params, then unwraps the response into a
 * CommentWrapBean. Each page's list goes to the paging callback, and a response without a next
 * page ends loading. Only the first page publishes the total count through totalLiveData, and it
 * turns a failed request into one PlayerCommentEmptyItem row instead of an error. Every
 * subscription is passed to addDisposable.
 */
package com.quarizo.juvenile.business.player.model

import android.arch.lifecycle.MutableLiveData
import com.quarizo.juvenile.business.player.bean.CommentWrapBean
import com.quarizo.juvenile.business.player.bean.PlayerCommentEmptyItem
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.net.unwrapDataChecked
import com.alvavan.list.paging.PageKeyDataSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * Rows are typed BaseBean so that comment rows and the empty placeholder row can share one list.
 */
class PlayerCommentDataSource(private val service: PlayerService) : PageKeyDataSource<PlayerCommentDataSource.CommentParams, BaseBean>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Only the first page writes the comment total here. Since setValue must run on the main
     * thread, the response has to be delivered there.
     */
    private val totalLiveData = MutableLiveData<Int>()
    fun getTotalLiveData() = totalLiveData


    override fun loadInitial(params: PageKeyDataSource<CommentParams, BaseBean>.LoadParams, callback: LoadCallback<BaseBean>) {
        // If PatchProxy reports the call as supported, the body is skipped and no request is made;
        // each method here starts with the same check.
        if (PatchProxy.proxy(arrayOf<Any?>(params, callback), this,
                        changeQuickRedirect, false, 8077,
                        arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java, LoadCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = doRequest(params).subscribe(object : Consumer<CommentWrapBean> {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(t: CommentWrapBean) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                changeQuickRedirect, false, 8086,
                                arrayOf<Class<*>>(CommentWrapBean::class.java), Void.TYPE).isSupported) {
                    return
                }
                val list = t.list
                callback.onResult(list)
                // On the first page the end is signalled with onFinishWithoutNoMoreData, while
                // loadAfter uses onFinish.
                if (!t.hasNextPage) {
                    callback.onFinishWithoutNoMoreData()
                }
                // This is set after onResult, so observers get the total once the first page has
                // been handed over.
                getTotalLiveData().value = t.total
            }

        }, object : NetErrorHandler() {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onCommonError(errorMessage: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(errorMessage), this,
                                changeQuickRedirect, false, 8087,
                                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                // A failed first load becomes a single placeholder row and finishes paging,
                // instead of passing an error to the callback.
                val list = arrayListOf<BaseBean>()
                list.add(PlayerCommentEmptyItem())
                callback.onResult(list)
                callback.onFinishWithoutNoMoreData()
            }
        })
        // addDisposable is inherited from PageKeyDataSource and keeps the subscription with this
        // data source.
        this.addDisposable(disposable)
    }

    override fun loadAfter(params: PageKeyDataSource<CommentParams, BaseBean>.LoadParams, callback: LoadCallback<BaseBean>) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, callback), this,
                        changeQuickRedirect, false, 8078,
                        arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java, LoadCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = doRequest(params).subscribe(object : Consumer<CommentWrapBean> {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun accept(t: CommentWrapBean) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this,
                                changeQuickRedirect, false, 8084,
                                arrayOf<Class<*>>(CommentWrapBean::class.java), Void.TYPE).isSupported) {
                    return
                }
                val list = t.list
                callback.onResult(list)
                // When a next page exists nothing is finished, so the paging source can call
                // loadAfter again.
                if (!t.hasNextPage) {
                    callback.onFinish()
                }
            }

        }, object : NetErrorHandler() {
            private val changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onCommonError(errorMessage: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(errorMessage), this,
                                changeQuickRedirect, false, 8085,
                                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                // A failure on a later page goes to onError with the server message, which may be
                // null, unlike the first page's placeholder.
                callback.onError(Throwable(errorMessage))
            }
        })
        this.addDisposable(disposable)
    }

    /**
     * Both loads share this request. The page number comes from params rather than from the key,
     * so one CommentParams identifies every page of the same comment list.
     */
    private fun doRequest(params: PageKeyDataSource<CommentParams, BaseBean>.LoadParams): Flowable<CommentWrapBean> {
        val result = PatchProxy.proxy(arrayOf<Any?>(params), this,
                changeQuickRedirect, false, 8079,
                arrayOf<Class<*>>(PageKeyDataSource.LoadParams::class.java), Flowable::class.java)
        if (result.isSupported) {
            // A patched Flowable is returned through an unchecked cast.
            return result.result as Flowable<CommentWrapBean>
        }
        // With a null key all three ids are null, and Retrofit leaves null query values out of the
        // URL.
        val param = params.getKey()
        val moduleType = param?.getAudioType()
        val modulePid = param?.getCourseId()
        val charpterPid = param?.getAudioId()
        val pageSize = params.getPageSize()
        // For example, CommentParams(audioId="a1", audioType="2", courseId="c9") on page 3 with
        // size 10 sends moduleType=2, modulePid=c9, chapterPid=a1, pageIndex=3, pageSize=10 and
        // the default t=0.
        return service.getPlayerCommentList(moduleType, modulePid, charpterPid, pageIndex = params.getPage(), pageSize = pageSize).unwrapDataChecked()
    }

    /**
     * Serves as the paging key, with value equality over its three ids.
     */
    class CommentParams(
            private var audioId: String?,
            private var audioType: String?,
            private var courseId: String?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8081, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String
            }
            return "CommentParams(audioId=$audioId, audioType=$audioType, courseId=$courseId)"
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8082, arrayOf<Class<*>>(), Integer.TYPE)
            if (result.isSupported) {
                return result.result as Int
            }
            // This combines the ids with multiplier 31 and counts a null id as 0, so a key with
            // all ids null hashes to 0, which keeps it consistent with equals.
            return ((audioId?.hashCode() ?: 0) * 31 + (audioType?.hashCode() ?: 0)) * 31 + (courseId?.hashCode() ?: 0)
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this,
                    changeQuickRedirect, false, 8083,
                    arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is CommentParams) return false

            if (audioId != other.audioId) return false
            if (audioType != other.audioType) return false
            if (courseId != other.courseId) return false

            return true
        }

        fun getAudioId(): String? {
            return audioId
        }

        fun getAudioType(): String? {
            return audioType
        }

        fun getCourseId(): String? {
            return courseId
        }

    }
}
