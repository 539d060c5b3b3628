/*
 * Click action for a student answer's media preview that opens the picture and video page through
 * the view holder, using the given context and the full content list.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.content.Context
import android.view.View

class MediaPreviewClickAction(private val list: List<com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentContentBean>, private val viewHolder: SubjectExerciseListItemViewBinder.ViewHolder, private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        // Always opens the picture and video page at index 0, whichever view was clicked.
        viewHolder.jumpPicAndVideoPage(context, 0, list)
    }

}
