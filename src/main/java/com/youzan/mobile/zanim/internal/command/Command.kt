package com.youzan.mobile.zanim.internal.command

/**
 * One unit of work for the CommandDispatcher's worker; type: 0 connect, 1 write, 2 close.
 */
open class Command(val type: Int)

/** Opens the socket to host:port. */
class ConnectCommand(val host: String, val port: Int) : Command(0)

/** Sends content as one line. */
class WriteCommand(val content: String) : Command(1)
