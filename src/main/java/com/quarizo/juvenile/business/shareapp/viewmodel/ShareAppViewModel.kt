/*
 * View model that asks its ShareAppRepository to load the share info.
 */
package com.quarizo.juvenile.business.shareapp.viewmodel

import android.content.Context
import com.quarizo.juvenile.business.shareapp.model.ShareAppRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel

/**
 * desc: 分享应用
 */
class ShareAppViewModel : LiveDataBaseViewModel<ShareAppRepository>() {

    fun fetchShareImages(context: Context, key: String) {
        // mRepository is nullable, so when it is null no request is made. The callback comes from
        // postCallBack(key).
        mRepository?.loadShareAppInfo(context, postCallBack(key))
    }
}
