/*
 * Opens the private preferences file dd_sp_file_sms_manager and keeps one editor for it; the
 * companion is empty.
 */
package com.quarizo.libdata.manager

import android.content.Context

class SmsManager(context: Context) {

    private val preferences = context.getSharedPreferences("dd_sp_file_sms_manager", Context.MODE_PRIVATE)
    private val editor = preferences.edit()

    companion object
}
