package com.quarizo.feature.rank.viewmodel

import com.quarizo.feature.rank.model.RankRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * The rank screen's data: its head (posted under the key given) and the products of one rank.
 */
class RankViewModel : LiveDataBaseViewModel<RankRepository>() {

    /**
     * Both methods do nothing while there is no repository. Results are posted under the key
     * given, which the caller must observe.
     */
    fun getRankHead(key: String) {
        mRepository?.loadRankHead(postCallBack(key))
    }

    fun getRankList(key: String, type: Int) {
        mRepository?.loadRankList(type, postCallBack(key))
    }
}
