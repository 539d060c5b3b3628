/*
 * Click action bound to the praise icon of one student answer; it hands its captured item to the
 * view holder's changePariseState, whatever view fires it.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.view.View

import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentBean

class PraiseIconClickAction(private val viewHolder: SubjectExerciseListItemViewBinder.ViewHolder, private val item: SubjectExerciseListStudentBean) : (View) -> Unit {
    override fun invoke(view: View) {
        // Toggles the praise state of the bound item; PraiseCountClickAction performs the same toggle.
        viewHolder.changePariseState(item)
    }
}
