package com.quarizo.libbase.utils

/**
 * Work that arrived before the home screen could take it (a link or push opened while the app
 * was starting); the splash screen checks whether any is waiting.
 */
object PendingTaskHolder {
    @JvmField
    val tasks: MutableList<Runnable> = ArrayList()

    @JvmStatic
    fun add(task: Runnable) {
        synchronized(tasks) { tasks.add(task) }
    }

    /**
     * Runs and removes every waiting task, in the order they were added.
     */
    @JvmStatic
    fun runAll() {
        val copy = synchronized(tasks) { ArrayList(tasks).also { tasks.clear() } }
        copy.forEach { it.run() }
    }
}
