package com.quarizo.libpush

/**
 * Settings of the push clients: debug flag (chooses the "debug"/"release" topic) and the listener
 * that receives a tapped notification's extras.
 */
class PushConfig {

    private var debug: Boolean = false
    private var clickListener: OnNotificationClickListener? = null

    fun isDebug(): Boolean = debug

    /**
     * The setters return this so the config can be built in one chain, e.g.
     * PushConfig().setDebug(true).setClickListener(l).
     */
    fun setDebug(debug: Boolean): PushConfig {
        this.debug = debug
        return this
    }

    fun clickListener(): OnNotificationClickListener? = clickListener

    fun setClickListener(listener: OnNotificationClickListener?): PushConfig {
        this.clickListener = listener
        return this
    }
}
