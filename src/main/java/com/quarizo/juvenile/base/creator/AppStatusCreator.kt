package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.juvenile.upgrade.utils.ApplicationStatusHelper

/**
 * Tracks whether the app has live screens (and hands the upgrade screen its statistics callback)
 * by watching every activity's lifecycle.
 */
class AppStatusCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // One shared helper sees only activities created after this call; earlier ones go unseen.
        application.registerActivityLifecycleCallbacks(ApplicationStatusHelper.getInstance())
    }
}
