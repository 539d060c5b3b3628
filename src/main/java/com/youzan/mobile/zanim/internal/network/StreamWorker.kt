/*
 * Reads UTF-8 lines from a source on its own thread and passes each line to every parser in list
 * order. End of stream or a read error stops the loop. Unless stop was called first, it then
 * reports an IOException to the listener. The source is closed when the loop ends.
 */
package com.youzan.mobile.zanim.internal.network

import android.util.Log
import okio.BufferedSource
import java.io.IOException

class StreamWorker(
    private val source: BufferedSource,
    private val parsers: List<Parser>,
    private var listener: StreamWorker.StreamListener?
) : Runnable {

    companion object {
        private const val tag = "StreamWorker"
    }

    interface StreamListener {

        fun streamClosed(e: IOException)
    }

    private var closed: Boolean = false

    override fun run() {
        var readable = true
        while (readable) {
            try {
                val line = source.readUtf8Line()
                Log.d(tag, "read = $line")
                readable = if (line != null) {
                    parsers.forEach {
                        it.parse(line)
                    }
                    true
                } else {
                    notifyClosed(IOException("Remote Socket Closed"))
                    false
                }
            } catch (e: IOException) {
                Log.e(tag, "IOException", e)
                readable = false
                notifyClosed(e)
            }
        }
        closeQuietly(source)
    }

    /**
     * Setting closed before closing the source makes the read failure this triggers silent.
     */
    fun stop() {
        closed = true
        closeQuietly(source)
    }

    private fun notifyClosed(e: IOException) {
        if (!closed) {
            Log.e(tag, "Stream Closed", e)
            listener?.streamClosed(e)
        }
    }
}
