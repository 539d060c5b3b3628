/*
 * Runs all socket work on one background thread. Callers queue commands, and a worker takes them
 * in FIFO order and drives a SocketClient. start creates a fresh queue, queues a connect command
 * first and submits the worker. stop queues a close command, which makes the worker close the
 * socket and exit. Write commands are sent with CRLF appended.
 */
package com.youzan.mobile.zanim.internal.network

import android.util.Log
import com.youzan.mobile.zanim.internal.command.Command
import com.youzan.mobile.zanim.internal.command.ConnectCommand
import com.youzan.mobile.zanim.internal.command.WriteCommand
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class CommandDispatcher {

    companion object {
        private const val tag = "b"
    }

    val isConnected: Boolean
        get() = client.isConnected

    private val executor = Executors.newSingleThreadExecutor()

    private val client = SocketClient()

    private var running: Boolean = false

    /**
     * Created only in start, so calling addCommand before the first start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commandQueue: LinkedBlockingQueue<Command>

    fun setStateListener(listener: OnConnectStateChangedListener) {
        client.setStateListener(listener)
    }

    fun addParser(parser: Parser) {
        client.addParser(parser)
    }

    fun addCommand(command: Command) {
        commandQueue.offer(command)
    }

    fun start(address: String, port: Int) {
        if (running) {
            return
        }

        running = true
        // Each start gets a new queue that the worker keeps its own reference to. A previous
        // worker still draining its old queue never takes this run's commands, and the
        // single-thread executor starts the new worker only after the old one returns.
        commandQueue = LinkedBlockingQueue()
        addCommand(ConnectCommand(address, port))
        executor.submit(CommandWorker(commandQueue))
    }

    /**
     * Asynchronous: commands queued before the close command still run first.
     */
    fun stop() {
        if (running) {
            running = false
            // type 2: close
            addCommand(Command(2))
        }
    }

    private fun closeSocket() {
        client.close()
    }

    inner class CommandWorker(
        private val commandQueue: LinkedBlockingQueue<Command>
    ) : Runnable {
        override fun run() {
            var running = true
            while (running) {
                // Any exception while handling a command, such as a failed cast, ends the loop
                // just as a close command does.
                running = try {
                    val command = commandQueue.take()
                    // command types: 0 connect, 1 write, 2 close
                    when (command.type) {
                        0 -> {
                            command as ConnectCommand
                            val host = command.host
                            val port = command.port
                            client.connect(host, port)
                            true
                        }
                        1 -> {
                            command as WriteCommand
                            // The reader on the other side splits on line breaks, so each write
                            // becomes one line.
                            val msg = command.content + "\r\n"
                            Log.d(tag, "write = $msg")
                            client.send(msg.toByteArray())
                            true
                        }
                        2 -> {
                            closeSocket()
                            false
                        }
                        else -> {
                            true
                        }
                    }
                } catch (e: Exception) {
                    Log.e(tag, "Error occured", e)
                    false
                }
            }
            // Commands left after the loop ends are dropped.
            commandQueue.clear()
            Log.d(tag, "command queue exist")
        }
    }
}
