/*
 * Opens the same preferences file name as SmsManager, so the send-time and user-status keys live
 * in one store beside anything SmsManager writes.
 */
package com.quarizo.libdata.manager

import android.content.Context

class SmsSendStatusManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_sms_manager", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    private val sendTimeKey = "key_send_time"
    private val userStatusKey = "key_user_status"
}
