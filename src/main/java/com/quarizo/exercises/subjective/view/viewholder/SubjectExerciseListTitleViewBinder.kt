/*
 * Binds a SubjectiveExerciseTitle to a header row. The title is always set, the count line shows
 * "（N人）" only when count is non-empty, and the "more" view is hidden on every bind.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseTitle
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class SubjectExerciseListTitleViewBinder : IGCItemViewBinder<SubjectiveExerciseTitle, SubjectExerciseListTitleViewBinder.ViewHolder>(){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_title, parent, false)
        return ViewHolder(view)
    }

    /**
     * Nested rather than inner, since binding uses nothing from the binder.
     */
    class ViewHolder(view: View) : IGCViewHolder<SubjectiveExerciseTitle>(view){
        override fun onBind(item: SubjectiveExerciseTitle) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
            val tvMore = itemView.findViewById<TextView>(R.id.tvMore)
            tvTitle.text = item.title
            // isEmpty treats both null and "" as empty, which hides the count line.
            if (TextUtils.isEmpty(item.count)) {
                tvDesc.visibility = View.GONE
            }else {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = "（" + item.count + "人）"
            }
            // Reset on every bind, whatever the item holds.
            tvMore.visibility = View.GONE
        }
    }
}
