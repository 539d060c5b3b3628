/*
 * Renders a SubjectiveExerciseDryBean row through a HomeWorkTextView. The constructor's callback
 * and click listener are handed to each ViewHolder at creation. On bind the view is filled first
 * and then the callback receives the item.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.exercises.widgets.richtext.HomeWorkTextView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class SubjectiveExerciseDryViewHolder(var block: (SubjectiveExerciseDryBean) -> Unit, val clickListener: View.OnClickListener) : IGCItemViewBinder<SubjectiveExerciseDryBean, SubjectiveExerciseDryViewHolder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SubjectiveExerciseDryViewHolder.ViewHolder {
        val root = inflater.inflate(R.layout.item_exercise_dry_layout, parent, false)
        return SubjectiveExerciseDryViewHolder.ViewHolder(root,block, clickListener)
    }


    class ViewHolder(view: View, var block: (SubjectiveExerciseDryBean) -> Unit,val clickListener: View.OnClickListener) : IGCViewHolder<SubjectiveExerciseDryBean>(view) {

        /**
         * Looked up once per holder rather than on each bind.
         */
        private val kitHomeWorkItem = view.findViewById<HomeWorkTextView>(R.id.kitHomeWorkItem)


        override fun onBind(item: SubjectiveExerciseDryBean) {
            // The shared listener is passed to the view's bind together with the item.
            kitHomeWorkItem.bind(item, this.clickListener)
            // Runs after the view is filled, on every bind, including rebinds of recycled rows.
            block(item)
        }
    }

}
