/*
 * Declares a two-method interface, ping and breakDown, with no behaviour defined here.
 */
package com.youzan.mobile.zanim

interface HeartbeatDial {

    fun ping()

    fun breakDown()
}
