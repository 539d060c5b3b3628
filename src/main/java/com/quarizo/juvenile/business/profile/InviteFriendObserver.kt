/*
 * Callback that fills the invite friend item of the profile menu from a recommendation result. On
 * success with showText_2 present, the item becomes visible and takes its title, subtitle and a
 * login-wrapped link. On error it is hidden, and other states change nothing.
 */
package com.quarizo.juvenile.business.profile

import android.view.View
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.model.bean.RecommendActBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel

object InviteFriendObserver : (LiveDataModel<RecommendActBean>) -> Unit {

    override fun invoke(liveData: LiveDataModel<RecommendActBean>) {
        onInviteFriendChanged(liveData)
    }

    private fun onInviteFriendChanged(liveDataModel: LiveDataModel<RecommendActBean>) {
        if (liveDataModel is SuccessModel) {
            val data = liveDataModel.data as RecommendActBean
            ProfileMenu.updateNormalItem("key_item_invite_friend") { item: ItemNormalBean? ->
                if (item != null && data.showText_2 != null) {
                    item.visibility = View.VISIBLE
                    item.titleText = data.showText_2?.title ?: ""
                    item.rightText = data.showText_2?.subTitle ?: ""
                    // A null linkUrl becomes an empty string before wrapping.
                    item.linkUrl = ProfileMenu.wrapWithLogin(data.linkUrl ?: "")
                }
            }
        } else if (liveDataModel is ErrorModel<*>) {
            ProfileMenu.updateNormalItem("key_item_invite_friend") { item: ItemNormalBean? ->
                if (item != null) {
                    item.visibility = View.GONE
                }
            }
        }
    }
}
