package com.quarizo.exercises.subjective.view.viewholder

import android.view.View

import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentBean

class SubjectExerciseListItemViewBinderViewHolderOnBindClosure7(private val viewHolder: SubjectExerciseListItemViewBinder.ViewHolder, private val item: SubjectExerciseListStudentBean) : (View) -> Unit {
    override fun invoke(view: View) {
        // Toggles the praise state of the bound item; Closure8 performs the same toggle.
        viewHolder.changePariseState(item)
    }
}
