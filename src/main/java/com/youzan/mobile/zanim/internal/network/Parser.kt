/*
 * Receives each text line that StreamWorker reads from the socket.
 */
package com.youzan.mobile.zanim.internal.network

interface Parser {

    fun parse(data: String)
}
