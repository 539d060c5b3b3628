/*
 * Binds each QuestionGroupBean to a row showing its 1-based number and a nested grid of its
 * options, backed by a new CircleQuestionItemAdapter built on every bind. A tap on an option
 * travels from that inner adapter's callback to selectOption, which rewrites the isSelected flags
 * on the option objects both adapters share. It then notifies this adapter and finally the
 * CircleQuestionClick listener. The rebind triggered by the notify is what rebuilds the inner
 * grids so the new highlights appear.
 */
package com.quarizo.livepanel.ui.watchlive.answerv2.views.circle.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.libbase.adapter.BaseRecyclerAdapter
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionGroupBean
import com.quarizo.livepanel.ui.watchlive.answerv2.beans.QuestionOption
import com.luojilab.netsupport.autopoint.layout.LayoutInflaterHook

class CircleQuestionAdapter(private val mContext: Context, val circleQuestionClick: CircleQuestionClick) : BaseRecyclerAdapter<QuestionGroupBean>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaterHook.wrap(LayoutInflater.from(mContext)).inflate(R.layout.answer_circle_question_group, parent, false)
        return CircleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewholder = holder as CircleViewHolder
        viewholder.bind(datas[position], position)
    }

    inner class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvCircleTitle: DDTextView = itemView.findViewById(R.id.tvCircleTitle)
        var rlCircleGroup: RecyclerView = itemView.findViewById(R.id.rlCircleGroup)


        fun bind(groupBean: QuestionGroupBean, position: Int) {
            // Numbering comes from the adapter position, not from the bean, so the first row shows
            // "1" and the third shows "3".
            tvCircleTitle.text = (position + 1).toString()
            // The span count equals the option count, so every option sits in a single row; a
            // group with 4 options gets 4 equal columns.
            val layoutManager = GridLayoutManager(mContext, groupBean.options.size)
            rlCircleGroup.layoutManager = layoutManager

            // The callback captures this row's groupBean, so a tap only changes selection within
            // its own group.
            val itemAdapter = CircleQuestionItemAdapter(mContext, object : CircleQuestionItemAdapter.CircleItemClick{
                override fun onItemClick(question: QuestionOption) {
                    selectOption(groupBean, question)
                    circleQuestionClick.onCircleClick()
                }
            })
            rlCircleGroup.adapter = itemAdapter
            // The inner list holds the same QuestionOption objects as groupBean.options, so flags
            // changed by selectOption are seen when this row is bound again.
            itemAdapter.datas.clear()
            itemAdapter.datas.addAll(groupBean.options)
            itemAdapter.notifyDataSetChanged()
        }
    }

    // Toggles the tapped option and clears the selection of the other options in the group.
    fun selectOption(groupBean: QuestionGroupBean, question: QuestionOption) {
        groupBean.options?.forEach {
            // Options are matched by optPid. Tapping an already selected option therefore clears
            // it and leaves none selected in that group.
            if (it.optPid == question.optPid) {
                it.isSelected = !it.isSelected
            } else {
                it.isSelected = false
            }
        }
        // This notifies the outer adapter, which rebinds every group row and rebuilds each inner
        // adapter from the updated flags.
        notifyDataSetChanged()
    }

    interface CircleQuestionClick{
        fun onCircleClick()
    }
}
