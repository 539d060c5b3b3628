/*
 * View model that starts a token fetch through its repository and posts the result under the
 * caller's live-data key.
 */
package com.quarizo.juvenile.business.youzan.viewmodel

import com.quarizo.juvenile.business.youzan.YouZanRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

class YouZanViewModel : LiveDataBaseViewModel<YouZanRepository>() {

    fun fetchYouZanToken(liveDataEventKey: String) {
        mRepository?.fetchTokens(postCallBack(liveDataEventKey))
    }

}
