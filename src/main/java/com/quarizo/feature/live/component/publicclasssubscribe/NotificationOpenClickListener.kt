/*
 * Click handler for the notification dialog's open button that shows NotificationPermissionHelper
 * using a context reached through parent.
 */
package com.quarizo.feature.live.component.publicclasssubscribe

import android.view.View
import com.quarizo.libbase.utils.NotificationPermissionHelper

class NotificationOpenClickListener internal constructor(private val parent: DoServerLambda11) : (View) -> Unit {
    override fun invoke(view: View) {

        // Walks three parent levels up to reach the view's context for the permission dialog.
        NotificationPermissionHelper(parent.parent.parent.context).show()
    }
}
