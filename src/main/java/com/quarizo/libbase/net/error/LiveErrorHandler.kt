package com.quarizo.libbase.net.error

/**
 * Rx error consumer that sorts failures into callbacks, all no-ops by default; see
 * [NetErrorHandler].
 */
open class LiveErrorHandler : NetErrorHandler()
