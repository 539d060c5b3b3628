/*
 * Callback that turns a comment-state result into the red-point flag on the menu item keyed
 * key_item_comment. Results that are not SuccessModel are dropped, so an error leaves the flag as
 * it was.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.model.bean.NewCommentStateBean
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel

object CommentStateObserver : (LiveDataModel<NewCommentStateBean>) -> Unit {

    override fun invoke(liveData: LiveDataModel<NewCommentStateBean>) {
        onCommentStateChanged(liveData)
    }

    private fun onCommentStateChanged(liveDataModel: LiveDataModel<NewCommentStateBean>) {
        if (liveDataModel !is SuccessModel) {
            return
        }
        val model = liveDataModel.data as NewCommentStateBean
        // Any nonzero haveRedCircle shows the point, so a value of 2 counts the same as 1; a null
        // item is skipped.
        ProfileMenu.updateNormalItem("key_item_comment") { item: ItemNormalBean? ->
            if (item != null) {
                // 0：没有；1：有
                item.setHasRedPoint(model.haveRedCircle != 0)
            }
        }
    }
}
