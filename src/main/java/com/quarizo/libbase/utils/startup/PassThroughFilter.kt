/*
 * Lets only true values through a Boolean stream, because test returns its input unchanged.
 */
package com.quarizo.libbase.utils.startup

import io.reactivex.functions.Predicate

object PassThroughFilter : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
