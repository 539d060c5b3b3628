package com.quarizo.feature.live.component.publicclasssubscribe

import android.view.View
import com.quarizo.libbase.utils.NotificationPermissionHelper

class NotificationOpenClickListener internal constructor(private val parent: SubscribeToggleConsumer) : (View) -> Unit {
    override fun invoke(view: View) {

        // The subscribe view's context opens the app's notification settings.
        NotificationPermissionHelper(parent.subscribeView.context).openNotificationSettings()
    }
}
