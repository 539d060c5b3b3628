/*
 * Owns one TCP connection. connect opens a socket with a 5-second timeout, wraps it in Okio
 * buffered sink and source, reports state 1 and hands the source to a StreamWorker on a separate
 * thread. Connect failures report state 2. send writes and flushes bytes only while connected.
 * When the reader hits end of stream or an error, it calls streamClosed, which marks the client
 * disconnected and reports 2. close shuts down locally and reports nothing.
 */
package com.youzan.mobile.zanim.internal.network

import android.net.TrafficStats
import android.os.Build
import android.util.Log
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SocketClient : StreamWorker.StreamListener, Closeable {

    companion object {
        private const val tag = "a"
    }

    private var connected = false

    val isConnected: Boolean
        get() = connected

    private lateinit var socket: Socket

    private var sink: BufferedSink? = null

    private var source: BufferedSource? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var stateListener: OnConnectStateChangedListener? = null

    /**
     * The same list object goes to each StreamWorker, so parsers added after connecting are still
     * applied by the running reader.
     */
    private val parsers = mutableListOf<Parser>()

    private lateinit var worker: StreamWorker

    fun setStateListener(listener: OnConnectStateChangedListener) {
        this.stateListener = listener
    }

    fun addParser(parser: Parser) {
        this.parsers.add(parser)
    }

    fun connect(address: String, port: Int) {

        // A second connect while connected is ignored.
        if (connected) {
            return
        }

        try {
            socket = Socket()
            // Tags the socket for traffic accounting before connecting; the finally block untags
            // it on success and failure alike.
            if (Build.VERSION.SDK_INT >= 14) {
                TrafficStats.tagSocket(socket)
            }
            socket.connect(InetSocketAddress(address, port), 5_000)
            sink = Okio.buffer(Okio.sink(socket))
            source = Okio.buffer(Okio.source(socket))
            connected = true
            Log.d(tag, "Connect Success")
            // 1: connected
            stateListener?.onStateChanged(1)
            // Created after the state-1 callback, so the listener hears "connected" before any
            // line reaches a parser.
            worker = StreamWorker(source!!, parsers, this)
            executor.submit(worker)
        } catch (e: IOException) {
            Log.e(tag, "Connect Occured IOException", e)
            // Closes whichever of sink and source were opened before the failure; closeQuietly
            // skips the null one.
            closeQuietly(sink)
            closeQuietly(source)
            // 2: connection failed or lost
            stateListener?.onStateChanged(2)
        } catch (e: SecurityException) {
            Log.e(tag, "Connect Occured SecurityException", e)
            closeQuietly(sink)
            closeQuietly(source)
            stateListener?.onStateChanged(2)
        } finally {
            if (Build.VERSION.SDK_INT >= 14) {
                TrafficStats.untagSocket(socket)
            }
        }
    }

    fun send(data: ByteArray) {
        if (connected) {
            try {
                sink?.write(data)
                sink?.flush()
            } catch (e: IOException) {
                Log.e(tag, "IOException", e)
                stateListener?.onStateChanged(2)
            }
        }
    }

    /**
     * Called on the reader's thread when the stream ends or fails.
     */
    override fun streamClosed(e: IOException) {
        Log.e(tag, "IOException", e)
        connected = false
        closeQuietly(sink)
        closeQuietly(socket)
        stateListener?.onStateChanged(2)
    }

    /**
     * Does nothing when not connected. Stopping the worker first makes the read error caused by
     * closing the socket go unreported.
     */
    override fun close() {
        if (connected) {
            connected = false
            worker.stop()
            closeQuietly(sink)
            closeQuietly(socket)
        }
    }
}
