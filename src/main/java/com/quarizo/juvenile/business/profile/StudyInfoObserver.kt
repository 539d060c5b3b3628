/*
 * Callback that copies today's learning time, study days and record count from a study-info result
 * into the profile header item. Only SuccessModel results are applied; errors and other states
 * leave the header showing its previous numbers.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemHeaderBean
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel

object StudyInfoObserver : (LiveDataModel<UserStudyInfoBean>) -> Unit {

    override fun invoke(liveData: LiveDataModel<UserStudyInfoBean>) {
        onStudyInfoChanged(liveData)
    }

    private fun onStudyInfoChanged(liveDataModel: LiveDataModel<UserStudyInfoBean>) {
        if (liveDataModel !is SuccessModel) {
            return
        }

        val model = liveDataModel.data as UserStudyInfoBean

        // The lambda skips the update when the header item passed to it is null.
        ProfileMenu.updateHeader { it: ItemHeaderBean? ->
            if (it != null) {
                it.todayStudyMinute = model.todayLearningTime
                it.continueStudyDay = model.days
                it.totalStudyCount = model.records
            }
        }
    }
}
