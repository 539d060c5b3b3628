/*
 * A network error handler that overrides no hooks, so every error falls to the base class
 * behavior.
 */
package com.quarizo.course.model.callback

import com.quarizo.libbase.net.error.NetErrorHandler

internal class EmptyErrorHandler : NetErrorHandler()
