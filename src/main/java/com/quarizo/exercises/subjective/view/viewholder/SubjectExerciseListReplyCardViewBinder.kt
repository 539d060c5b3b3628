/*
 * Draws a reply card whose body is a nested vertical list of reply entries. Each bind builds a new
 * MultiTypeAdapter, registers the reply-item binder with this card's reply flag and course id,
 * fills it with the card's replysHelp list, and attaches it to the inner RecyclerView under a new
 * LinearLayoutManager.
 */
package com.quarizo.exercises.subjective.view.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.exercises.R
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListReplyBean
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentReplyBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 学生作答回复卡片
 */
class SubjectExerciseListReplyCardViewBinder : IGCItemViewBinder<SubjectExerciseListReplyBean, SubjectExerciseListReplyCardViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_exercise_list_reply_contain_layout, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : IGCViewHolder<SubjectExerciseListReplyBean>(view) {
        override fun onBind(item: SubjectExerciseListReplyBean) {
            // A new adapter is built on every bind so that each card's own flag and course id
            // reach the item binder and no values from a recycled card remain.
            val adapter = buildAdapter(item.replyFlag, item.courseId)
            adapter.items = item.replysHelp
            itemView.findViewById<RecyclerView>(R.id.rlReply).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.rlReply).adapter = adapter

        }

        private fun buildAdapter(replyFlag: Int, courseId: String): MultiTypeAdapter {
            val adapter = MultiTypeAdapter()
            // This is the only registered type, so replysHelp must hold only
            // SubjectExerciseListStudentReplyBean entries, because MultiTypeAdapter fails on items
            // it has no binder for.
            adapter.register(SubjectExerciseListStudentReplyBean::class.java, SubjectExerciseListReplyItemViewBinder(replyFlag, courseId))
            return adapter
        }
    }

}
