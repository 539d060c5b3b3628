package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.libbase.AppConfig

/**
 * Sets the process-wide debug flag from the environment's build variant.
 */
class ConfigCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Reads the registered environment, so AppDelegateCreator must run first.
        AppConfig.DebugFlags.debug = AppDelegate.isDevBuild()
    }
}
