/*
 * Saves the current network type as an integer code in a private preferences file, so later calls
 * can ask whether that saved network was Wi-Fi or wipe the record. Until saveNetworkType has run,
 * isWifiNetwork reads the default code 0 and returns false.
 */
package com.quarizo.libdownload.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.NetworkUtils

/**
 * 本地网络存储
 *
 */
class LocalNetworkStore(val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("download_local_file", Context.MODE_PRIVATE)
    /**
     * One editor serves the object's whole life, and each write ends with apply, which commits
     * asynchronously.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    @SuppressLint("MissingPermission")
    fun saveNetworkType() {
        val networkType: NetworkUtils.NetworkType = NetworkUtils.getNetworkType()
        editor.putInt(KEY_LOCAL_NET, toNetworkCode(networkType))
        editor.apply()
    }

    fun isWifiNetwork(): Boolean {
        val networkCode = prefs.getInt(KEY_LOCAL_NET, 0)
        return isWifiCode(networkCode)
    }

    fun clearNetworkType() {
        // clear() removes every key in "download_local_file", not only the network key.
        editor.clear()
        editor.apply()
    }

    /**
     * 网络类型转为本地编码：wifi 100，流量 300，无网络 600，其他 0
     */
    private fun toNetworkCode(type: NetworkUtils.NetworkType): Int {
        // For example, ETHERNET maps to 100, so isWifiNetwork is also true on a wired connection;
        // any enum value not listed here gives 0.
        return when (type) {
            NetworkUtils.NetworkType.NETWORK_ETHERNET,
            NetworkUtils.NetworkType.NETWORK_WIFI -> {
                100
            }
            NetworkUtils.NetworkType.NETWORK_2G,
            NetworkUtils.NetworkType.NETWORK_3G,
            NetworkUtils.NetworkType.NETWORK_4G -> {
                300
            }
            NetworkUtils.NetworkType.NETWORK_NO,
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> {
                600
            }
            else -> {
                0
            }
        }
    }

    /**
     * Only 100 counts, so 300, 600 and 0 all read as not Wi-Fi.
     */
    private fun isWifiCode(networkCode: Int): Boolean {
        return networkCode == 100
    }

    companion object {
        private const val KEY_LOCAL_NET = "key_local_net"
    }
}
