/*
 * Callback that drives the recommend friend entry of the profile menu from a switch result. On
 * success the entry is visible only when switchStatus is 1, and it takes the image and jump URLs.
 * On error it is hidden, and other LiveDataModel states leave it untouched.
 */
package com.quarizo.juvenile.business.profile

import android.view.View
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemRecommendFriendBean
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel

object RecommendFriendObserver : (LiveDataModel<SwitchBean>) -> Unit {

    override fun invoke(liveData: LiveDataModel<SwitchBean>) {
        onRecommendFriendChanged(liveData)
    }

    private fun onRecommendFriendChanged(liveDataModel: LiveDataModel<SwitchBean>) {
        if (liveDataModel is SuccessModel) {
            val data = liveDataModel.data as SwitchBean
            ProfileMenu.updateRecommendFriend { item: ItemRecommendFriendBean? ->
                if (item != null) {
                    // Any status other than exactly 1, such as 0 or 2, hides the entry.
                    item.visibility = if (data.switchStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Image and link are assigned even when the entry is hidden.
                    item.imgUrl = data.imgUrl
                    item.linkUrl = data.jumpUrl
                }
            }
        } else if (liveDataModel is ErrorModel<*>) {
            ProfileMenu.updateRecommendFriend { item: ItemRecommendFriendBean? ->
                if (item != null) {
                    item.visibility = View.GONE
                }
            }
        }
    }
}
