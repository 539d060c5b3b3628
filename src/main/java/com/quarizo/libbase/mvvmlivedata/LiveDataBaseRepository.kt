/*
 * Base for repositories. It holds the RxJava subscriptions they start, builds network services
 * through ServiceFactory, and defines the four-state callback through which results reach a view
 * model. The owning LiveDataBaseViewModel calls dispose from onCleared.
 */
package com.quarizo.libbase.mvvmlivedata

import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ServiceFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class LiveDataBaseRepository {
    private val disposables = CompositeDisposable()
    fun Disposable.addDispose() {
        disposables.add(this)
    }

    /** Same as disposable.addDispose(). */
    @JvmName("addDisposeOf")
    fun addDispose(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Disposes every subscription added so far; any added later is disposed immediately.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * 数据返回模型
     */
    interface LoadDataCallback<T> {
        /**
         * 初始化
         */
        fun onDataInit(model: InitModel<T>)

        /**
         * 加载中
         */
        fun onDataLoading(model: LoadingModel<T>)

        /**
         * 返回错误
         */
        fun onDataNotAvailable(model: ErrorModel<T>)

        /**
         * 加载成功
         */
        fun onDataSuccess(model: SuccessModel<T>)
    }

    fun <T> createService(clzz: Class<T>, url: String) = ServiceFactory.createService(clzz, url)

    /**
     * Same as createService, with ApiConfig.baseUrl as the url.
     */
    fun <T> createDefaultService(clzz: Class<T>) = ServiceFactory.createService(clzz, ApiConfig.baseUrl)
}
