package com.quarizo.feature.live

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.snddlive.IGCLive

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
}
