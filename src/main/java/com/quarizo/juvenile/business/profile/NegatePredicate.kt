/*
 * RxJava predicate that negates its input, so only false passes.
 */
package com.quarizo.juvenile.business.profile

import io.reactivex.functions.Predicate

object NegatePredicate : Predicate<Boolean> {

    override fun test(bool: Boolean): Boolean {
        return !bool
    }
}
