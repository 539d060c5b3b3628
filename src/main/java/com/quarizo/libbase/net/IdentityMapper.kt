/*
 * Returns each item unchanged, keeping unwrapResponse's two-map chain shaped like the other
 * helpers.
 */
package com.quarizo.libbase.net

import io.reactivex.functions.Function

/**
 * <p>
 * Unchanged data mapper
 */
internal object IdentityMapper : Function < Any , Any? > {
    
    @Throws(Exception::class)
    override fun apply(data: Any): Any? {
        return data
    }
}
