/*
 * Click action bound to the praise count of one student answer; it ignores the clicked view and
 * passes its item to the view holder's changePariseState.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.view.View

import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentBean

class PraiseCountClickAction(private val viewHolder: SubjectExerciseListItemViewBinder.ViewHolder, private val item: SubjectExerciseListStudentBean) : (View) -> Unit {
    override fun invoke(view: View) {
        // Same action as PraiseIconClickAction, so both listeners toggle the same item's praise state.
        viewHolder.changePariseState(item)
    }
}
