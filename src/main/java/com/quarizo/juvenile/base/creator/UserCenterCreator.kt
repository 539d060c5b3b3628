package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libbase.usercenter.UserManager

/**
 * Opens the user store and syncs the signed-in state (a guest account when nobody signed in by
 * phone).
 */
class UserCenterCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Must run before StatisticsCreator reads the current user id.
        UserManager.init(application)
    }
}
