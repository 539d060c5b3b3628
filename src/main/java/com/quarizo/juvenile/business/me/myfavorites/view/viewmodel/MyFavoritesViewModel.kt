/*
 * A view model that passes favorites-screen requests on to its repository: building the paged
 * favorites listing, cancelling favorites, watching the total count and checking purchase before a
 * download. Cancel and purchase-check results go through postCallBack(key), so callers tell
 * responses apart by key. Every call does nothing when mRepository is null.
 */
package com.quarizo.juvenile.business.me.myfavorites.view.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.quarizo.biz.course.bean.MyFavoritesBean
import com.quarizo.juvenile.business.me.myfavorites.model.repository.MyFavoritesRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libdownload.model.DownloadRequestModel
import com.alvavan.list.Listing

class MyFavoritesViewModel : LiveDataBaseViewModel<MyFavoritesRepository>() {
  /**
   * Set by checkCanDownload before the purchase check starts, so it still holds that request when
   * the result comes back.
   */
  var downloadRequestModel: DownloadRequestModel? = null

  fun getFavoriteList(): Listing<MyFavoritesBean>? {
    return mRepository?.buildListing()
  }

  fun postDelFavorites(json: ArrayList<String>, key: String) {
    mRepository?.cancelFavorite(json, postCallBack(key))
  }

  fun listenerFavoritesNum(owner: LifecycleOwner, block: (Int) -> Unit) {
    mRepository?.getTotalCount()?.observe(owner, object : Observer<Int> {
      override fun onChanged(t: Int?) {
        // A null count is reported as 0.
        block(t ?: 0)
      }
    })
  }

  fun checkCanDownload(requestModel: DownloadRequestModel, key: String, readPlanId: String? = null) {
    downloadRequestModel = requestModel
    // Audio type 400 checks purchase by readPlanId, which may be null, instead of by album id.
    if (requestModel.audioType == 400) {
      mRepository?.checkIfBought(readPlanId, requestModel.audioType, postCallBack(key))
    } else {
      mRepository?.checkIfBought(requestModel.albumId, requestModel.audioType, postCallBack(key))
    }
  }

}
