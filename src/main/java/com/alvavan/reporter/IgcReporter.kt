package com.alvavan.reporter

/**
 * 旧名字的上报入口, 与 [Reporter.create] 相同.
 */
object IgcReporter {
    /**
     * Throws IllegalArgumentException when service is not an interface; the same proxy is returned
     * for each interface.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = Reporter.create(service)
}
