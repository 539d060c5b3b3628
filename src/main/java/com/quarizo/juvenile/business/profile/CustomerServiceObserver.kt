/*
 * Callback that shows or hides the customer service item of the profile menu from a switch result.
 * On success the item is visible only when switchStatus equals 1, and its extraData takes the jump
 * URL. On error the item is hidden, and any other LiveDataModel state changes nothing.
 */
package com.quarizo.juvenile.business.profile

import android.view.View
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.model.bean.SwitchBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel

object CustomerServiceObserver : (LiveDataModel<SwitchBean>) -> Unit {

    override fun invoke(liveData: LiveDataModel<SwitchBean>) {
        onCustomerServiceChanged(liveData)
    }

    private fun onCustomerServiceChanged(liveDataModel: LiveDataModel<SwitchBean>) {
        if (liveDataModel is SuccessModel) {
            val data = liveDataModel.data as SwitchBean
            ProfileMenu.updateNormalItem("key_item_customer_service") { item: ItemNormalBean? ->
                if (item != null) {
                    // Only the exact value 1 shows the item; 0, 2 or any other status hides it.
                    item.visibility = if (data.switchStatus == 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // jumpUrl is copied even when the item is hidden.
                    item.extraData = data.jumpUrl
                }
            }
        } else if (liveDataModel is ErrorModel<*>) {
            ProfileMenu.updateNormalItem("key_item_customer_service") { item: ItemNormalBean? ->
                if (item != null) {
                    item.visibility = View.GONE
                }
            }
        }
    }
}
