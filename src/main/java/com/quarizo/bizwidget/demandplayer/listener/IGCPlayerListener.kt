/*
 * Declares one query, isScreen, whose Boolean answer implementers supply.
 */
package com.quarizo.bizwidget.demandplayer.listener

interface IGCPlayerListener {
    fun isScreen(): Boolean
}
