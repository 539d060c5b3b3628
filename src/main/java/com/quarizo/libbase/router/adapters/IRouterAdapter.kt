/*
 * Contract for adapters given a router host, path and optional Bundle.
 */
package com.quarizo.libbase.router.adapters

import android.content.Context
import android.os.Bundle

interface IRouterAdapter {

    fun hookRouter(context: Context, host: String, path: String, bundle: Bundle?): Boolean

}
