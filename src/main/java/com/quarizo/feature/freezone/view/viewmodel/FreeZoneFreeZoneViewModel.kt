/*
 * Exposes public-class listings by forwarding a key to PublicClassRepository.getListing, and
 * returns null whenever the repository is not set.
 */
package com.quarizo.feature.freezone.view.viewmodel

import com.quarizo.feature.freezone.model.repository.PublicClassRepository
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.alvavan.list.Listing

/**
 * 公开课
 */
class FreeZoneFreeZoneViewModel : LiveDataBaseViewModel<PublicClassRepository>() {
    fun getPublicClassList(key: String): Listing<BaseBean>? {
        return mRepository?.getListing(key)
    }
}
