package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.permission.runtime.PermissionRequester

/**
 * Gives the runtime permission helper the application, so permission checks work outside a
 * screen.
 */
class PermissionCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        PermissionRequester.init(application)
    }
}
