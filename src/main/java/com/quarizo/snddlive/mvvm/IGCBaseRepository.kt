/*
 * Base class for data repositories built on BaseLiveService. RxJava subscriptions added through
 * addDisposable or the addDispose extension all go into one CompositeDisposable. Service
 * interfaces are built by ServiceFactory, with or without a given url.
 */
package com.quarizo.snddlive.mvvm

import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.net.ServiceFactory
import com.quarizo.snddlive.services.BaseLiveService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * IGCBaseRepository
 *
 * Description: 数据仓库管理类
 */
open class IGCBaseRepository(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {

    private val disposables = CompositeDisposable()


    fun Disposable.addDispose() {
        disposables.add(this)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        // After dispose, the composite also disposes anything added to it later at once, so call
        // this only when the repository is finished.
        disposables.dispose()
    }

    /**
     * 返回与请求一次对应的结果
     */
    interface LoadDataCallback<T> {

        fun onDataSuccess(dataResult: DataResult<T>)

        fun onDataNotAvailable(errorResult: ErrorResult<T>)
    }

    fun <T> createService(clzz: Class<T>): T {
        return ServiceFactory.createServiceWithClient(clzz)
    }

    fun <T> createService(clzz: Class<T>, url: String): T {
        return ServiceFactory.createService(clzz, url)
    }
}
