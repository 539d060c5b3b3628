package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.drasazo.creator.AppDelegate
import com.quarizo.juvenile.base.JuvenileAppEnvironment

/**
 * Registers the application and its environment with AppDelegate; every later step that reads
 * AppDelegate.getAppEnv depends on it.
 */
class AppDelegateCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Must run before every creator that calls AppDelegate.getAppEnv or
        // AppDelegate.isDevBuild.
        AppDelegate.init(application, JuvenileAppEnvironment(application))
    }
}
