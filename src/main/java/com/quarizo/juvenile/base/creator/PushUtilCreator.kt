package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.juvenile.push.PushInitializer

/**
 * Configures the push service and routes notification clicks into the app.
 */
class PushUtilCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        PushInitializer.initPush(application)
    }
}
