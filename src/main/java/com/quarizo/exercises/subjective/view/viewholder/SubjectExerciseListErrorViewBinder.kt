/*
 * Shows a SubjectError item as an error row, with an image and a message. The view is inflated
 * once per holder. Each onBind then changes the root size and the image margin to suit the
 * concrete error subtype, and then fills in the image and text from the item. Only
 * SubjectiveExerciseListError and SubjectiveMainError change the layout. Any other subtype keeps
 * the root and image params the view already has.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectError
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListError
import com.quarizo.exercises.subjective.model.bean.SubjectiveMainError
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.utils.getDp

/**
 * 描述:用于显示通用错误页面
 */
class SubjectExerciseListErrorViewBinder<T : SubjectError> : IGCItemViewBinder<T, SubjectExerciseListErrorViewBinder.ViewHolder<T>>() {

    /**
     * attachToRoot is false, so the adapter adds the row itself, while the parent still supplies
     * the layout params that onBind edits.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SubjectExerciseListErrorViewBinder.ViewHolder<T> {
        return SubjectExerciseListErrorViewBinder.ViewHolder(inflater.inflate(R.layout.item_exercise_list_error_layout, parent, false))
    }

    class ViewHolder<T : SubjectError>(itemView: View) : IGCViewHolder<T>(itemView) {
        override fun onBind(item: T) {
            when (item) {
                is SubjectiveExerciseListError -> {
                    // Inside a list the error is a full-width block 298 dp high, with the image
                    // moved 80 dp down from its top.
                    itemView.findViewById<RelativeLayout>(R.id.sumitRoot).layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = 298.getDp()
                    }
                    (itemView.findViewById<DDCoreImageView>(R.id.submitErrorImg).layoutParams as RelativeLayout.LayoutParams).apply {
                        topMargin = 80.getDp()
                    }
                }
                is SubjectiveMainError -> {
                    itemView.findViewById<RelativeLayout>(R.id.sumitRoot).layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    (itemView.findViewById<DDCoreImageView>(R.id.submitErrorImg).layoutParams as RelativeLayout.LayoutParams).apply {
                        // The margin is reset to 0 because a reused view may still hold the 80 dp
                        // margin from the list case, and the image is then centered in the
                        // full-size root.
                        topMargin = 0.getDp()
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }

                }
            }
            // The image and the message are set for every SubjectError, whichever branch of the
            // when ran.
            itemView.findViewById<DDCoreImageView>(R.id.submitErrorImg).apply {
                setImageResource(item.errorImg)
            }
            itemView.findViewById<IGCTextView>(R.id.submitErrorMsg).apply {
                text = item.errorMessage
            }
        }
    }
}
