package com.quarizo.libbase.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationManagerCompat

/**
 * Notification state of the app. System toasts are not shown on some devices while the app's
 * notifications are off, so toasts then take the app's own custom toast.
 */
class NotificationHelper(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    fun areNotificationsEnabled(): Boolean =
            NotificationManagerCompat.from(appContext).areNotificationsEnabled()

    fun isNotificationEnabled(): Boolean = areNotificationsEnabled()

    fun shouldUseCustomToast(): Boolean = !areNotificationsEnabled()

    /**
     * Creates the channel on Android 8 and later (no-op before).
     */
    fun createChannel(channelId: String, name: String, importance: Int = NotificationManager.IMPORTANCE_LOW) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(channelId, name, importance))
            }
        }
    }
}
