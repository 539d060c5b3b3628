/*
 * Exposes an integer remainder count; both recycler views here answer it from their adapters.
 */
package com.quarizo.exercises.subjective.view.submit

interface IRemainderCount {
    fun getRemainderCount(): Int
}
