/*
 * Supplies the upgrade-training list as the Listing from the repository's searchListing for a
 * course id. It also opens the login screen, tagged with a source, for users who are not logged in
 * by phone.
 */
package com.quarizo.complive.viewmodel

import android.content.Context
import com.quarizo.complive.model.repository.secondentrance.SecondEntranceRepository
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.alvavan.list.Listing

class ChineseClassUpgradeTrainkListViewModel : LiveDataBaseViewModel<SecondEntranceRepository>() {
    fun getUpgradeTrainList(courseId:String?): Listing<Any>? {
        return mRepository?.searchListing(courseId)
    }

    fun jumpLogin(context: Context){
        if (!UserManager.isPhoneLogin()){
            RouterHelper.openLoginWithSource(context, "source_app")
        }
    }

}
