/*
 * Base repository that keeps the IGCLive room passed in through setLiveRoom, its only setter.
 */
package com.quarizo.feature.live

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.snddlive.IGCLive

open class LiveRepository : LiveDataBaseRepository() {

    var igcLive: IGCLive? = null
        private set

    fun setLiveRoom(igcLive: IGCLive) {
        this.igcLive = igcLive
    }
}
