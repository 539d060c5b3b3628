/*
 * Sends ranking requests to the repository, each answered through the callback that
 * postCallBack(key) builds.
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanRankRepository

class ReadPlanRankViewModel : LiveDataBaseViewModel<ReadPlanRankRepository>() {

    /**
     * type is passed to loadRank unchanged.
     */
    fun rank(type: Int, planId: String, key: String) {
        mRepository?.loadRank(type, planId, postCallBack(key))
    }

    /**
     * Needs no plan id; only the key is passed.
     */
    fun rankTip(key: String) {
        mRepository?.loadRankTip(postCallBack(key))
    }
}
