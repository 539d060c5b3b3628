/*
 * Immutable four-value holder; the private constructor leaves create as the only way to build one,
 * and out types allow widening.
 */
package com.quarizo.snddlive.model.stream

class Quadruple<out K, out T, out V, out M> private constructor(
        val first: K,
        val second: T,
        val third: V,
        val fourth: M) {

    companion object {

        fun <K, T, V, M> create(first: K, second: T, third: V, four: M): Quadruple<K, T, V, M> {
            return Quadruple(first, second, third,four)
        }
    }
}
