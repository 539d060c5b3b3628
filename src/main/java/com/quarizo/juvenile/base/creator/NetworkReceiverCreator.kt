/*
 * Registers a NetworkChangeReceiver for connectivity-change broadcasts when the application
 * starts. It keeps both the receiver and the application so that unregisterReceiver can later
 * detach the same receiver instance.
 */
package com.quarizo.juvenile.base.creator

import android.content.IntentFilter
import com.quarizo.juvenile.NetworkChangeReceiver
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator

class NetworkReceiverCreator : AppCreator() {

    private var networkReceiver: NetworkChangeReceiver? = null
    private var application: AbsIGCApplication? = null

    override fun init(application: AbsIGCApplication) {
        this.application = application
        networkReceiver = NetworkChangeReceiver()
        val intentFilter = IntentFilter()
        // This is the standard Android connectivity-change broadcast action, so the receiver hears
        // network state changes.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(networkReceiver, intentFilter)
    }

    /**
     * This does nothing if init never ran or the receiver was already removed. Clearing the field
     * makes a second call a no-op instead of unregistering twice.
     */
    fun unregisterReceiver() {
        application?.let {
            networkReceiver?.let {
                application?.unregisterReceiver(networkReceiver)
                networkReceiver = null
            }
        }
    }

    override fun describe(): String {
        return "init NetReceiverCreator end."
    }
}
