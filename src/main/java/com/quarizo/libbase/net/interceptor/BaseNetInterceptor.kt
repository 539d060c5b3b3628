package com.quarizo.libbase.net.interceptor

import com.quarizo.libbase.net.header.HeaderInterceptor

/**
 * The common request interceptor (app, device and user headers, logout on an expired token);
 * see [HeaderInterceptor].
 */
open class BaseNetInterceptor : HeaderInterceptor()
