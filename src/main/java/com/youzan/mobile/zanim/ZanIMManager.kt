/*
 * Singleton with a private push on/off flag, which two methods toggle, plus callback interfaces
 * for connection state and unread counts.
 */
package com.youzan.mobile.zanim

object ZanIMManager {

    interface OnConnectChangeListerner {
        fun onStateChanged(state: Int)
    }

    private var pushEnabled = true

    fun disablePush() {
        pushEnabled = false
    }

    fun enablePush() {
        pushEnabled = true
    }

    interface UnreadCallback {
        fun onResult(unreadNum: Int)
        fun onError(t: Throwable)
    }
}
