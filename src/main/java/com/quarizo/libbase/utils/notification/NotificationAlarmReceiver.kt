/*
 * Posts the notification carried in an alarm broadcast under the id that comes with it, through
 * NotificationManagerCompat.
 */
package com.quarizo.libbase.utils.notification

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationManagerCompat

/**
 * Shows a notification that [NotificationHelper.schedule] set an alarm for, when the alarm goes off.
 */
class NotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the notification extra posts nothing.
        val notification = intent.getParcelableExtra<Notification>(EXTRA_NOTIFICATION) ?: return
        NotificationManagerCompat.from(context).notify(intent.getIntExtra(EXTRA_ID, 0), notification)
    }

    companion object {
        /**
         * NotificationHelper appends the notification id to this prefix, so each scheduled
         * notification gets its own action and its own pending intent.
         */
        const val ACTION_SHOW = "com.quarizo.libbase.notification.SHOW."
        const val EXTRA_ID = "id"
        const val EXTRA_NOTIFICATION = "notification"
    }
}
