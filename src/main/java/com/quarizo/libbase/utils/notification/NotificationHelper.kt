package com.quarizo.libbase.utils.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat

/**
 * Notification state of the app. System toasts are not shown on some devices while the app's
 * notifications are off, so toasts then take the app's own custom toast.
 */
class NotificationHelper(context: Context) {
    /**
     * The application context keeps this helper from holding an activity.
     */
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
            // An existing channel is left as is, so a changed name or importance for the same id
            // is not applied here.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(channelId, name, importance))
            }
        }
    }

    /**
     * A notification with [title] and [content]; tapping it sends [params] (extra "params") to
     * [receiver]. Notifications with the same title and content share one id, so a later one
     * replaces (and [cancel] withdraws) the earlier.
     */
    fun buildNotification(title: String, content: String, params: Parcelable?, receiver: Class<out BroadcastReceiver>): NotificationCompat.Builder {
        // The channel is made before building, so on Android 8 and later the notification has a
        // channel to post to.
        createChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        // The same title and content always give the same id, which is also the tap intent's
        // request code.
        val id = notificationId(title, content)
        val tap = Intent(appContext, receiver).putExtra("params", params)
        // FLAG_UPDATE_CURRENT puts the newest params into an earlier tap intent with the same id.
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.applicationInfo.icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(appContext, id, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // schedule() and cancel() read this id back from the built notification's extras.
        builder.extras.putInt(EXTRA_ID, id)
        return builder
    }

    /**
     * Shows the built notification at [triggerAtMillis] (wall clock) through an alarm that
     * [NotificationAlarmReceiver] receives; a time already past shows it at once.
     */
    fun schedule(builder: NotificationCompat.Builder, triggerAtMillis: Long) {
        val notification = builder.build()
        // This is 0 when the builder did not come from buildNotification.
        val id = notification.extras.getInt(EXTRA_ID)
        // A trigger time equal to now also shows at once.
        if (triggerAtMillis <= System.currentTimeMillis()) {
            NotificationManagerCompat.from(appContext).notify(id, notification)
            return
        }
        val alarm = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Since Android 4.4, set() is inexact, so the system may deliver it later than asked.
        // RTC_WAKEUP wakes the device.
        alarm.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(id, notification))
    }

    /** Withdraws a scheduled notification (its alarm) and the shown one. */
    fun cancel(notification: Notification) {
        val id = notification.extras.getInt(EXTRA_ID)
        val alarm = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // PendingIntents match on request code, action and component, not extras, so an intent
        // without the notification still finds the alarm.
        alarm.cancel(alarmIntent(id, null))
        NotificationManagerCompat.from(appContext).cancel(id)
    }

    private fun alarmIntent(id: Int, notification: Notification?): PendingIntent {
        // The id in the action keeps intents for different ids apart, as well as the request code.
        val intent = Intent(appContext, NotificationAlarmReceiver::class.java)
                .setAction(NotificationAlarmReceiver.ACTION_SHOW + id)
                .putExtra(NotificationAlarmReceiver.EXTRA_ID, id)
        if (notification != null) {
            intent.putExtra(NotificationAlarmReceiver.EXTRA_NOTIFICATION, notification)
        }
        return PendingIntent.getBroadcast(appContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The newline separates the two parts: ("ab", "c") and ("a", "bc") hash different strings.
     */
    private fun notificationId(title: String, content: String): Int = (title + "\n" + content).hashCode()

    companion object {
        const val CHANNEL_ID = "reminder"
        // This name is shown to users in the system's notification settings.
        const val CHANNEL_NAME = "提醒"
        // This key goes in the notification's extras and differs from the receiver's "id" extra.
        const val EXTRA_ID = "com.quarizo.libbase.notification.id"
    }
}
