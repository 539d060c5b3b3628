/*
 * Exposes headline listings by forwarding a key to HeadLineRepository.getListing, and returns null
 * whenever the repository is not set.
 */
package com.quarizo.feature.freezone.view.viewmodel

import com.quarizo.feature.freezone.model.repository.HeadLineRepository
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

/**
 * 头条
 */
class FreeZoneHeadLineViewModel : LiveDataBaseViewModel<HeadLineRepository>() {
    fun getHeadLineList(key: String): Listing<BaseBean>? {
        return mRepository?.getListing(key)
    }
}
