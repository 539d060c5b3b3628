/*
 * Stores a source string in a Bundle under the key params_source, replacing any value already
 * there.
 */
package com.quarizo.comppassport.util

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun Bundle.appendPWDSource(source: String) {
    if (PatchProxy.proxy(arrayOf<Any>(this, source), null, changeQuickRedirect, true, 2345, arrayOf<Class<*>>(Bundle::class.java, String::class.java), Void.TYPE).isSupported)
        return
    putString("params_source", source)
}
