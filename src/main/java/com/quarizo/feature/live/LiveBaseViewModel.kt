package com.quarizo.feature.live

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.snddlive.IGCLive
import io.reactivex.disposables.Disposable

open class LiveBaseViewModel<M : LiveRepository> : LiveDataBaseViewModel<M>() {
    var mIGCLive: IGCLive? = null

    /**
     * Keeps the live room here and hands it to the repository; if mRepository is still null, only
     * the view model gets it.
     */
    fun setLiveRoom(igcLive: IGCLive) {
        mIGCLive = igcLive
        mRepository?.setLiveRoom(igcLive)
    }

    /** Ties a subscription to this view model: it is disposed when the view model is cleared. */
    @JvmName("addDisposeOf")
    fun addDispose(disposable: Disposable) {
        disposable.addDispose()
    }
}
