package com.quarizo.libdata.manager

import android.content.Context

/**
 * Backed by its own preferences file. The key is declared, but nothing in this class reads or
 * writes it.
 */
class RedPacketShakeManager(context: Context) {
    private val preferences = context.getSharedPreferences("dd_sp_file_red_packet_shake_manager", Context.MODE_PRIVATE)
    private val editor = preferences.edit()


    private val keyShakeTime = "key_shake_time"
}
