package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libbase.statistics.autopoint.StatisticsEnvironment
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager

/**
 * Picks the statistics environment (test for development builds, online otherwise) and tags events
 * with the current user's id.
 */
class StatisticsCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Chooses test or online from the dev flag, so it needs the registered environment.
        StatisticsEnvironment.initEnvironment()
        // UserCenterCreator must run first for the current user id to be known.
        StatisticsReporter.setUserId(UserManager.getCurrentPid())
    }
}
