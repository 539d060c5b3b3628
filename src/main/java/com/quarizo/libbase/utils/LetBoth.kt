/*
 * Runs a lambda only when each of two or three nullable arguments is non-null, and otherwise
 * returns null. Each call first offers itself to PatchProxy, which lets a redirect stored in
 * changeQuickRedirect answer instead.
 */
package com.quarizo.libbase.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object LetBoth {
    fun <T1 : Any?, T2 : Any?, R : Any?> letBoth(t1: T1?, t2: T2?, block: (T1, T2)->R?): R? {
        val hookChecker = PatchProxy.proxy(arrayOf<Any?>(t1, t2, block), this, changeQuickRedirect, false, 10599, arrayOf<Class<*>>(Any::class.java, Any::class.java, Function2::class.java), Any::class.java)
        // A null argument and a null result from block both return null. For example, letBoth(1,
        // null) { a, b -> a } returns null without running block.
        return if (hookChecker.isSupported) hookChecker.result as R else if (t1 != null && t2 != null) block.invoke(t1, t2) else null
    }

    fun <T1 : Any?, T2 : Any?, T3 : Any?, R : Any?> letAllBoth(t1: T1?, t2: T2?, t3: T3?, block: (T1, T2, T3)->R?): R? {
        val hookChecker = PatchProxy.proxy(arrayOf<Any?>(t1, t2, t3, block), this, changeQuickRedirect, false, 10600, arrayOf<Class<*>>(Any::class.java, Any::class.java, Any::class.java, Function3::class.java), Any::class.java)
        return if (hookChecker.isSupported) hookChecker.result as R else if (t1 != null && t2 != null && t3 != null) block.invoke(t1, t2, t3) else null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
