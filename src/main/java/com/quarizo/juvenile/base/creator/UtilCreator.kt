package com.quarizo.juvenile.base.creator

import com.blankj.utilcode.util.Utils
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

/**
 * Gives the utility library the application (screen, network, toast and preference helpers read
 * it).
 */
class UtilCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Must run before any utility helper is used.
        Utils.init(application)
    }
}
