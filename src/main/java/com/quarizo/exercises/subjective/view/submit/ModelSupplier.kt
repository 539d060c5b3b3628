/*
 * Singleton function object; each invocation builds a new ExerciseDraftStore rather than sharing
 * one.
 */
package com.quarizo.exercises.subjective.view.submit

import com.quarizo.exercises.subjective.model.local.ExerciseDraftStore

object ModelSupplier : () -> ExerciseDraftStore {
    override fun invoke(): ExerciseDraftStore {
        return ExerciseDraftStore()
    }
}
