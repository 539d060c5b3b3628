/*
 * RxJava predicate, shared as one object, that a state stream uses to decide which codes go on.
 */
package com.quarizo.feature.live.component.sign

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.functions.Predicate

/**
 * Filter over room state codes: passes only the three sign-in states defined on SignInView; any
 * other code is dropped.
 */
object AlarmStateFilter : Predicate<Int> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun test(integer: Int): Boolean {
        // The int is boxed into the argument array, and its type is given as java.lang.Integer to
        // match.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 5378, arrayOf<Class<*>>(Int::class.javaObjectType), Boolean::class.java)
        // When a hot-patch handles this call, its result replaces the checks below entirely.
        if (result.isSupported) {
            // A patch result must be a Boolean, or this cast fails.
            return result.result as Boolean
        }
        return SignInView.ROOM_SIGN_CLARM == integer
                || SignInView.Room_NOT_SIGN_CLASS_CLARM == integer
                || SignInView.ROOM_NOT_SIGN_NOT_CLASS_CLARM == integer
    }

}
