/*
 * Runs submitted tasks on one shared pool of named background threads, built on first use of the
 * object.
 */
package com.quarizo.libbase.utils.cache

import com.google.common.util.concurrent.ThreadFactoryBuilder
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object HomeCacheExecutor {
    private val threadPool: ThreadPoolExecutor
    init {
        val factory = ThreadFactoryBuilder().setNameFormat("home-cache-%d").build()
        // Threads beyond the two core ones start only once the 1024-slot queue is full; with five
        // threads busy and the queue full, AbortPolicy makes execute throw
        // RejectedExecutionException to the caller.
        threadPool = ThreadPoolExecutor(
            2, 5,
            5L, TimeUnit.MILLISECONDS,
            LinkedBlockingDeque<Runnable>(1024),
            factory, ThreadPoolExecutor.AbortPolicy()
        )
    }

    /**
     * Runs the given task on the home cache thread pool.
     */
    fun execute(runnable: Runnable) {
        threadPool.execute(runnable)
    }
}
