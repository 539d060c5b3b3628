/*
 * Callback for integer connection states; SocketClient reports 1 for connected and 2 for failure
 * or loss.
 */
package com.youzan.mobile.zanim.internal.network

interface OnConnectStateChangedListener {

    companion object

    fun onStateChanged(state: Int)
}
