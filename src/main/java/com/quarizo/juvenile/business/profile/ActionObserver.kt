/*
 * Callback that ignores the action string, null included, and just calls ProfileMenu.reload on
 * every invocation.
 */
package com.quarizo.juvenile.business.profile

import com.quarizo.juvenile.business.profile.model.ProfileMenu

object ActionObserver : (String?) -> Unit {

    override fun invoke(action: String?) {
        onActionTriggered(action)
    }

    private fun onActionTriggered(action: String?) {
        ProfileMenu.reload()
    }
}
