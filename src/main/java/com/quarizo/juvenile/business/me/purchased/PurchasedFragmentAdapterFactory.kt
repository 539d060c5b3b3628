/*
 * Supplies a new, empty MultiTypeAdapter on each call, either by invoking the object as a function
 * or through createAdapter.
 */
package com.quarizo.juvenile.business.me.purchased

import com.quarizo.libbase.adapter.MultiTypeAdapter

object PurchasedFragmentAdapterFactory : () -> MultiTypeAdapter {
    override fun invoke(): MultiTypeAdapter {
        return createAdapter()
    }

    fun createAdapter() = MultiTypeAdapter()
}
